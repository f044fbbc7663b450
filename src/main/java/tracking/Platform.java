/*
 * Gets the CORE and DATA_PROCESSOR processors from the registry, CORE first, before the agent uses
 * them.
 */
package tracking;

import app.raltefen.ProcessorRegistry;

public final class Platform {
    /**
     * Starts the agent's worker queues before anything is posted to them.
     */
    public static void prepare() {
        ProcessorRegistry.get(ProcessorRegistry.ProcessorType.CORE);
        ProcessorRegistry.get(ProcessorRegistry.ProcessorType.DATA_PROCESSOR);
    }
}
