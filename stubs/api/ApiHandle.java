package api;

// Stands for Play-services-base's Feature as app/signin's PendingCall names it: only the type is named.
public interface ApiHandle {
}
