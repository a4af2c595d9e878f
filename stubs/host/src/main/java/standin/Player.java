// Stand-in for the game's player, shared by both game stand-ins: position, velocity in blocks per tick, pitch and
// whether it glides on the elytra, as the flight file moves them.
package standin;

public final class Player {
	/** The eye height of a gliding player above its feet. */
	private static final double GLIDING_EYE_HEIGHT = 0.4;

	public double x, y, z, vx, vy, vz;
	public float pitch;
	public boolean flying;

	void start(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	void move(boolean flying, double vx, double vy, double vz, float pitch) {
		this.flying = flying;
		this.vx = vx;
		this.vy = vy;
		this.vz = vz;
		this.pitch = pitch;
		start(x + vx, y + vy, z + vz);
	}

	public int blockX() {
		return (int) Math.floor(x);
	}

	public int blockY() {
		return (int) Math.floor(y);
	}

	public int blockZ() {
		return (int) Math.floor(z);
	}

	public double eyeY() {
		return y + GLIDING_EYE_HEIGHT;
	}
}
