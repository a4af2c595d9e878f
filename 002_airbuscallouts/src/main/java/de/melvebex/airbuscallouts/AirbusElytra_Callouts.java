/*
 * Fabric's common entry point; on initialization it only logs a greeting through the shared logger
 * named by the mod id.
 */
package de.melvebex.airbuscallouts;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AirbusElytra_Callouts implements ModInitializer {
    public static final String MOD_ID = "airbuselytra_callouts";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
