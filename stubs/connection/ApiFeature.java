package connection;

// Stands for Play-services-base's Feature as app/signin's library copies name it: only the type is named.
public final class ApiFeature {
}
