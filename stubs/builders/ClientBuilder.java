package builders;

// Stands for Play-services-base's Api.AbstractClientBuilder as app/signin's library copies name it: only the type is named.
public abstract class ClientBuilder {
}
