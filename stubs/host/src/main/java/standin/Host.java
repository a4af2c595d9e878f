// Stand-in for the game running a client, shared by both game stand-ins: it reads the flight file, then ticks 20 times
// a second in real time, each tick moving the player as the file says and then firing the end-of-tick event.
package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Host {
	public final World world = new World();
	public final Player player = new Player();
	public final Sounds sounds = new Sounds(this);
	public boolean paused;
	private final List<Step> steps = new ArrayList<>();
	private long start;

	private record Step(String kind, int ticks, double vx, double vy, double vz, float pitch) {
	}

	/** Reads the flight file that the one argument names, or ends the program with a message. */
	public static Host open(String[] args) {
		if (args.length != 1) {
			System.err.println("usage: Main FLIGHT_FILE");
			System.exit(2);
		}
		try {
			return new Host(Path.of(args[0]));
		} catch (IOException e) {
			System.err.println("cannot read the flight file " + args[0]);
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
		}
		System.exit(1);
		return null;
	}

	private Host(Path file) throws IOException {
		List<String> lines = Files.readAllLines(file);
		for (int n = 0; n < lines.size(); n++) {
			String line = lines.get(n).replaceFirst("#.*", "").trim();
			if (line.isEmpty()) continue;
			try {
				read(line.split("\\s+"));
			} catch (RuntimeException e) {
				throw new IllegalArgumentException(file + " line " + (n + 1) + ": cannot read \"" + line + "\"");
			}
		}
	}

	private void read(String[] words) {
		switch (words[0] + " " + words.length) {
			case "ground 2" -> world.ground = Integer.parseInt(words[1]);
			case "hill 6" -> world.hill(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
					Integer.parseInt(words[4]), Integer.parseInt(words[5]));
			case "start 4" -> player.start(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]));
			case "fly 6" -> steps.add(new Step("fly", Integer.parseInt(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Double.parseDouble(words[4]), Float.parseFloat(words[5])));
			case "walk 2", "pause 2" -> steps.add(new Step(words[0], Integer.parseInt(words[1]), 0, 0, 0, 0));
			default -> throw new IllegalArgumentException();
		}
	}

	/** Flies the file's steps; endTick fires the game's end-of-tick event. */
	public void run(Runnable endTick) throws InterruptedException {
		start = System.currentTimeMillis();
		for (Step step : steps) {
			for (int i = 0; i < step.ticks; i++) {
				long tick = System.currentTimeMillis();
				paused = step.kind.equals("pause");
				if (!paused) player.move(step.kind.equals("fly"), step.vx, step.vy, step.vz, step.pitch);
				endTick.run();
				Thread.sleep(Math.max(0, tick + 50 - System.currentTimeMillis()));
			}
		}
	}

	/** Prints what happens with the time since the start and the player's altitude above the ground below. */
	void say(String what) {
		int altitude = player.blockY() - world.surface(player.blockX(), player.blockZ());
		System.out.println(String.format(Locale.ROOT, "[%.2f s] altitude %d: %s",
				(System.currentTimeMillis() - start) / 1000.0, altitude, what));
	}
}
