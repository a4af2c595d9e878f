// Stand-in for Fabric Loader on a client: it finds every fabric.mod.json on the class path and starts each mod's
// "main" entrypoints, then its "client" entrypoints. It applies no mixins.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
	private Loader() {
	}

	public static void start() throws Exception {
		List<JsonObject> entrypoints = new ArrayList<>();
		for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (Reader json = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				entrypoints.add(JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints"));
			}
		}
		for (JsonObject mod : entrypoints) {
			for (Object main : create(mod, "main")) ((ModInitializer) main).onInitialize();
		}
		for (JsonObject mod : entrypoints) {
			for (Object client : create(mod, "client")) ((ClientModInitializer) client).onInitializeClient();
		}
	}

	private static List<Object> create(JsonObject entrypoints, String kind) throws ReflectiveOperationException {
		List<Object> created = new ArrayList<>();
		if (entrypoints != null && entrypoints.has(kind)) {
			for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
				created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
			}
		}
		return created;
	}
}
