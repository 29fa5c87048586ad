/*
 * One stateless class that acts as the service, view and view-with-fragment component and adds no
 * methods.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceViewComponentImpl implements ServiceComponent, GeneratedComponent, ViewComponent, ViewWithFragmentComponent {
}
