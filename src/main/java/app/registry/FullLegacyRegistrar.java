package app.registry;

/**
 * An interface that combines {@link LegacyComponentRegistrar} and {@link LegacyRegistrar}.
 */
@Deprecated
public interface FullLegacyRegistrar extends LegacyComponentRegistrar, LegacyRegistrar {}
