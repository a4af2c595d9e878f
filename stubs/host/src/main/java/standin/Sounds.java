// Stand-in for the game's sound manager, shared by both game stand-ins: a sound event is looked up in its mod's
// assets/<namespace>/sounds.json, and its .ogg plays for as long as the recording lasts or until it is stopped.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public final class Sounds {
	private final Host host;
	/** When each playing sound ends, by id and category. */
	private final Map<String, Long> playing = new HashMap<>();

	Sounds(Host host) {
		this.host = host;
	}

	public void play(String namespace, String path, Object category) {
		String id = namespace + ":" + path;
		try (InputStream json = resource("assets/" + namespace + "/sounds.json")) {
			JsonObject event = json == null ? null
					: JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(path);
			if (event == null) {
				host.say("warning: sounds.json has no sound event " + id);
				return;
			}
			JsonArray entries = event.getAsJsonArray("sounds");
			String[] name = entries.get(ThreadLocalRandom.current().nextInt(entries.size())).getAsString().split(":", 2);
			String file = "assets/" + (name.length == 2 ? name[0] : "minecraft") + "/sounds/" + name[name.length - 1] + ".ogg";
			try (InputStream ogg = resource(file)) {
				if (ogg == null) {
					host.say("warning: missing sound file " + file + " for " + id);
					return;
				}
				playing.put(id + " " + category, System.currentTimeMillis() + millis(ogg.readAllBytes()));
			}
			host.say("play " + id + " (" + file + ")");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Ends a playing sound of that id and category; a stop that matches nothing does nothing. */
	public void stop(String namespace, String path, Object category) {
		Long end = playing.remove(namespace + ":" + path + " " + category);
		if (end != null && end > System.currentTimeMillis()) host.say("stop " + namespace + ":" + path);
	}

	private static InputStream resource(String name) {
		return Sounds.class.getClassLoader().getResourceAsStream(name);
	}

	/**
	 * The length of an Ogg Vorbis recording: the granule position of its last page counts its samples, and the
	 * identification header, the first packet of the first page, holds the sample rate.
	 */
	private static long millis(byte[] ogg) {
		ByteBuffer bytes = ByteBuffer.wrap(ogg).order(ByteOrder.LITTLE_ENDIAN);
		int last = 0;
		for (int page = 0; page + 27 <= ogg.length; ) {
			last = page;
			int segments = ogg[page + 26] & 0xff, size = 27 + segments;
			for (int i = 0; i < segments; i++) size += ogg[page + 27 + i] & 0xff;
			page += size;
		}
		int rate = bytes.getInt(27 + (ogg[26] & 0xff) + 12);
		return bytes.getLong(last + 6) * 1000 / rate;
	}
}
