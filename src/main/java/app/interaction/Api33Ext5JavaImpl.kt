package app.interaction

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

// Stands for androidx.privacysandbox.ads-adservices-java's MeasurementManagerFutures.Api33Ext5JavaImpl,
// whose MeasurementManager is private: the manager the measurement lambdas of this package call.
class Api33Ext5JavaImpl(val measurementManager: MeasurementManager)
