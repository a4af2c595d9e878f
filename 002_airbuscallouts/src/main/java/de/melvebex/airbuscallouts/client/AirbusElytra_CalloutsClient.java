/*
 * Plays cockpit-style warnings and altitude callouts to the local player while gliding, driven by
 * one end-of-tick handler registered at client start. Each tick it takes the height above the
 * world-surface heightmap, the velocity and the pitch, turns them into danger flags, and runs one
 * branch of a fixed priority chain: stall, pull up, sink rate, terrain, windshear, then altitude
 * callouts. Per-sound timestamps act as cooldowns. Stall and pull-up also open protection windows
 * that hold back lower entries, and every warning sets a shared lockout that blocks callouts. Each
 * sound first stops the mod's whole sound set.
 */
package de.melvebex.airbuscallouts.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class AirbusElytra_CalloutsClient implements ClientModInitializer {
    /**
     * Namespace for every sound identifier built in playSound and stopAllGpwsSounds.
     */
    private static final String MOD_ID = "airbuselytra_callouts";

    // --- FLIGHT STATE TRACKING ---
    private boolean wasFlying = false;
    /**
     * Set on the tick gliding starts; startup silence is measured from it.
     */
    private long flightStartTime = 0;

    // --- GLOBAL PRIORITY LOCK ---
    private long activeWarningUntil = 0;

    // --- STATE TRACKERS FOR IMPACT SEQUENCES ---
    private long steepDiveStartTime = 0;
    /**
     * Until these times, lower-priority warnings and callouts are skipped; pull-up protection does
     * not block stall.
     */
    private long stallProtectedUntil = 0;
    private long pullUpProtectedUntil = 0;

    // --- TIMERS & COOLDOWNS ---
    private long lastCallout100 = 0;
    private long lastCallout50  = 0;
    private long lastCallout40  = 0;
    private long lastCallout30  = 0;
    private long lastCallout20  = 0;
    private long lastCallout10  = 0;
    private long lastCallout5   = 0;

    /**
     * All timestamps start at zero, so each first cooldown check passes at once, because now minus
     * zero is far above any cooldown.
     */
    private long lastTerrainWarning = 0;
    private long lastPullUpWarning = 0;
    private long lastSinkRateWarning = 0;
    private long lastStallWarning = 0;
    private long lastWindshear = 0;

    // --- ALTITUDE CALLOUT COOLDOWN ---
    private static final long CALLOUT_COOLDOWN_MS = 7000;

    // --- WARNING TIMING ---
    private static final long TERRAIN_WARNING_COOLDOWN_MS = 2200;
    private static final long PULL_UP_WARNING_COOLDOWN_MS = 1800;
    /**
     * Matches the pull-up cooldown, so sink rate and terrain stay quiet until pull up could sound
     * again.
     */
    private static final long PULL_UP_PROTECTION_MS = 1800;
    private static final long SINK_RATE_WARNING_COOLDOWN_MS = 1400;
    private static final long STALL_WARNING_COOLDOWN_MS = 2800;
    private static final long STALL_PROTECTION_MS = 2800;
    private static final long WINDSHEAR_COOLDOWN_MS = 30000;

    private static final long STARTUP_SILENCE_MS = 3000;
    /**
     * Window after any warning during which callouts cannot start.
     */
    private static final long WARNING_LOCKOUT_MS = 1200;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player == null || client.level == null) return;

            // Pausing silences playback and drops the lockout and dive timer so stale state does
            // not carry over after resuming.
            if (client.isPaused()) {
                stopAllGpwsSounds(client);
                activeWarningUntil = 0;
                steepDiveStartTime = 0;
                return;
            }

            boolean isFlying = client.player.isFallFlying();
            // Wall-clock milliseconds, so all windows keep running even while the game is paused.
            long now = System.currentTimeMillis();

            if (isFlying && !wasFlying) flightStartTime = now;
            // On leaving flight, every lock and protection window is cleared, so the next flight
            // starts fresh.
            if (!isFlying && wasFlying) {
                stopAllGpwsSounds(client);
                activeWarningUntil = 0;
                stallProtectedUntil = 0;
                pullUpProtectedUntil = 0;
                steepDiveStartTime = 0;
            }

            if (isFlying) {
                // Altitude is in blocks above the surface of the player's own column, e.g. Y 80
                // over a surface of 64 gives 16; under an overhang it can be negative.
                int groundY = client.level.getHeight(Heightmap.Types.WORLD_SURFACE, client.player.getBlockX(), client.player.getBlockZ());
                int altitude = client.player.getBlockY() - groundY;

                double vx = client.player.getDeltaMovement().x;
                double vy = client.player.getDeltaMovement().y;
                double vz = client.player.getDeltaMovement().z;
                double horizontalSpeed = Math.sqrt((vx * vx) + (vz * vz));
                // Negative pitch means looking up, so the stall test below means nose up more than
                // 40 degrees.
                float pitch = client.player.getXRot();

                boolean startupSilence = (now - flightStartTime) < STARTUP_SILENCE_MS;

                if (!startupSilence) {
                    boolean stallCurrentlyProtected = now < stallProtectedUntil;
                    boolean pullUpCurrentlyProtected = now < pullUpProtectedUntil;

                    // Falling fast with little forward speed below 100 blocks; it must last 500 ms
                    // before it counts as pull-up danger.
                    boolean steepDive = (altitude < 100) && vy < -0.80 && horizontalSpeed < 0.45;

                    if (steepDive) {
                        if (steepDiveStartTime == 0) steepDiveStartTime = now;
                    } else {
                        steepDiveStartTime = 0;
                    }

                    // For example, altitude 20 with vy -0.9 triggers at once, while a steep dive
                    // at altitude 60 triggers only after half a second.
                    boolean pullUpDanger = (altitude < 28 && vy < -0.85) ||
                            (steepDiveStartTime != 0 && (now - steepDiveStartTime) >= 500);

                    boolean stallDanger = pitch < -40.0f && horizontalSpeed < 0.35 && vy < 0.08;
                    boolean sinkRateDanger = (altitude < 70 && vy < -0.65);

                    boolean terrainDanger = checkForwardTerrainRaycast(client, horizontalSpeed, vy, pitch);
                    // At 20 ticks a second, a chance of 0.00005 per tick averages about one
                    // trigger per 1000 seconds of fast flight, and the 30 s cooldown blocks
                    // repeats.
                    boolean windshear = (horizontalSpeed > 1.4 && altitude > 30 &&
                            Math.random() < 0.00005 && (now - lastWindshear) > WINDSHEAR_COOLDOWN_MS);

                    // Callouts only play while sinking, so climbing through a band stays quiet.
                    boolean descending = vy < -0.05;

                    // --- PROTECTED PRIORITY FLOW ---
                    if (stallDanger && (now - lastStallWarning) >= STALL_WARNING_COOLDOWN_MS) {
                        playWarningSound(client, "stall", now);
                        lastStallWarning = now;
                        stallProtectedUntil = now + STALL_PROTECTION_MS;
                    }
                    else if (!stallCurrentlyProtected && pullUpDanger && (now - lastPullUpWarning) >= PULL_UP_WARNING_COOLDOWN_MS) {
                        playWarningSound(client, "pull_up", now);
                        lastPullUpWarning = now;
                        pullUpProtectedUntil = now + PULL_UP_PROTECTION_MS;
                    }
                    else if (!stallCurrentlyProtected && !pullUpCurrentlyProtected &&
                            sinkRateDanger && (now - lastSinkRateWarning) >= SINK_RATE_WARNING_COOLDOWN_MS) {
                        playWarningSound(client, "sink_rate", now);
                        lastSinkRateWarning = now;
                    }
                    else if (!stallCurrentlyProtected && !pullUpCurrentlyProtected &&
                            terrainDanger && (now - lastTerrainWarning) >= TERRAIN_WARNING_COOLDOWN_MS) {
                        playWarningSound(client, "terrain", now);
                        lastTerrainWarning = now;
                    }
                    else if (!stallCurrentlyProtected && !pullUpCurrentlyProtected && windshear) {
                        playWarningSound(client, "windshear", now);
                        lastWindshear = now;
                    }
                    else if (!stallCurrentlyProtected && !pullUpCurrentlyProtected &&
                            descending && now > activeWarningUntil) {
                        handleAltitudeCallouts(client, altitude, now);
                    }
                }
            }
            // Updated on every tick, including non-flying ones, so the edge checks above compare
            // against the previous tick.
            wasFlying = isFlying;
        });
    }

    /**
     * Returns true if one of two short rays along the horizontal heading hits a solid block, and
     * only in fast, level, high flight.
     */
    private boolean checkForwardTerrainRaycast(Minecraft client, double horizontalSpeed, double vy, float pitch) {
        if (client.player == null || client.level == null) return false;

        if (horizontalSpeed < 1.15) return false;
        if (vy < -0.55) return false;
        if (pitch > 25.0f && horizontalSpeed < 1.2) return false;

        // Uses the exact Y rather than block Y, so clearance can be fractional.
        double clearance = client.player.getY() - client.level.getHeight(
                Heightmap.Types.WORLD_SURFACE,
                client.player.getBlockX(),
                client.player.getBlockZ()
        );
        if (clearance < 15.0) return false;

        Vec3 start = client.player.getEyePosition();
        Vec3 velocity = client.player.getDeltaMovement();
        Vec3 horizontal = new Vec3(velocity.x, 0, velocity.z);

        // Guards the normalize below against a near-zero horizontal vector.
        if (horizontal.lengthSqr() < 0.01) return false;

        Vec3 dir = horizontal.normalize();
        // Ray length is 40 times the speed, clamped to 35 to 90 blocks: 1.5 gives 60, 3.0 is
        // capped at 90.
        double baseDistance = Math.min(90.0, Math.max(35.0, horizontalSpeed * 40.0));

        // The second ray tilts down about 3 degrees to catch slopes just below the level ray.
        Vec3[] directions = new Vec3[] {
                dir,
                dir.add(0, -0.05, 0).normalize()
        };

        for (Vec3 d : directions) {
            Vec3 end = start.add(d.scale(baseDistance));

            // Only collision shapes count and fluids are ignored, so flying over water gives no
            // terrain warning.
            BlockHitResult hit = client.level.clip(new ClipContext(
                    start,
                    end,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    client.player
            ));

            if (hit.getType() == HitResult.Type.BLOCK) {
                return true;
            }
        }

        return false;
    }

    /**
     * Bands leave gaps, e.g. altitude 24 or 25 plays nothing, and none overlap, so at most one
     * callout plays per tick; each band has its own 7 s cooldown.
     */
    private void handleAltitudeCallouts(Minecraft client, int altitude, long now) {
        if (altitude >= 95 && altitude <= 105 && (now - lastCallout100) >= CALLOUT_COOLDOWN_MS) { playCalloutSound(client, "100"); lastCallout100 = now; }
        if (altitude >= 45 && altitude <= 55 && (now - lastCallout50) >= CALLOUT_COOLDOWN_MS) { playCalloutSound(client, "50"); lastCallout50 = now; }
        if (altitude >= 36 && altitude <= 44 && (now - lastCallout40) >= CALLOUT_COOLDOWN_MS) { playCalloutSound(client, "40"); lastCallout40 = now; }
        if (altitude >= 26 && altitude <= 34 && (now - lastCallout30) >= CALLOUT_COOLDOWN_MS) { playCalloutSound(client, "30"); lastCallout30 = now; }
        if (altitude >= 17 && altitude <= 23 && (now - lastCallout20) >= CALLOUT_COOLDOWN_MS) { playCalloutSound(client, "20"); lastCallout20 = now; }
        if (altitude >= 8 && altitude <= 12 && (now - lastCallout10) >= CALLOUT_COOLDOWN_MS) { playCalloutSound(client, "10"); lastCallout10 = now; }
        if (altitude >= 3 && altitude <= 7 && (now - lastCallout5) >= CALLOUT_COOLDOWN_MS) { playCalloutSound(client, "5"); lastCallout5 = now; }
    }

    /**
     * The lockout is set before playing, so a callout requested in the same window is refused.
     */
    private void playWarningSound(Minecraft client, String name, long now) {
        stopAllGpwsSounds(client);
        activeWarningUntil = now + WARNING_LOCKOUT_MS;
        playSound(client, name);
    }

    private void playCalloutSound(Minecraft client, String name) {
        // Rechecks the lockout with a fresh clock reading in case a warning was set since the tick
        // began.
        if (System.currentTimeMillis() <= activeWarningUntil) return;
        stopAllGpwsSounds(client);
        playSound(client, name);
    }

    private void playSound(Minecraft client, String name) {
        if (client.player == null) return;
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        // Plays at the player's position with volume and pitch 1.
        client.player.playSound(SoundEvent.createVariableRangeEvent(id), 1.0F, 1.0F);
    }

    /**
     * This list must name every sound used above; a sound left out would not be stopped and could
     * overlap later ones.
     */
    private void stopAllGpwsSounds(Minecraft client) {
        String[] sounds = {
                "terrain", "pull_up", "sink_rate", "stall", "windshear",
                "100", "50", "40", "30", "20", "10", "5"
        };
        for (String sound : sounds) {
            client.getSoundManager().stop(Identifier.fromNamespaceAndPath(MOD_ID, sound), SoundSource.PLAYERS);
        }
    }
}
