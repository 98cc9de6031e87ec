package app.transport;

/**
 * This is a Dagger module.
 */
@com.google.android.datatransport.runtime.dagger.Module
public abstract class TransportModule {}
