/*
 * Registers the mod's common entry point, defines its id and a shared logger, and logs one
 * greeting message when initialization runs.
 */
package de.melvebex.airbuscallouts;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Airbus_Callouts implements ModInitializer {
	public static final String MOD_ID = "airbus_callouts";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	@Override
	public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
