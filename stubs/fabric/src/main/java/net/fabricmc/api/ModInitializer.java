// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint that the loader starts first.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
