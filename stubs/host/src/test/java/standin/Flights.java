// Test helper for the mods' tests: flies a flight file in the stand-in game, in a JVM of its own as a player starts it.
package standin;

import java.io.BufferedReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Flights {
	private static final Pattern SOUND = Pattern.compile(": (play|stop) \\w+:(\\w+)");

	private Flights() {
	}

	/** Every line that the game prints, the log included, while it flies the flight to its end. */
	public static List<String> run(String flight) throws Exception {
		Path file = Files.createTempFile("flight", ".txt");
		Files.writeString(file, flight);
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "net.minecraft.client.main.Main", file.toString())
				.redirectErrorStream(true).start();
		List<String> lines = new ArrayList<>();
		try (BufferedReader output = game.inputReader()) {
			output.lines().forEach(lines::add);
		}
		if (game.waitFor() != 0) throw new AssertionError("the game failed: " + lines);
		Files.delete(file);
		return lines;
	}

	/** The flight's plays and stops in their order, such as "play 100" and "stop 100". */
	public static List<String> sounds(String flight) throws Exception {
		List<String> sounds = new ArrayList<>();
		for (String line : run(flight)) {
			Matcher sound = SOUND.matcher(line);
			if (sound.find()) sounds.add(sound.group(1) + " " + sound.group(2));
		}
		return sounds;
	}

	/** The flight's plays alone, for flights in which a sound may or may not still play when the next one starts. */
	public static List<String> plays(String flight) throws Exception {
		return sounds(flight).stream().filter(sound -> sound.startsWith("play")).toList();
	}
}
