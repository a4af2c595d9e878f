/*
 * Plays warning and altitude callout sounds while the client player is flying, driven by a handler
 * registered to run at the end of every client tick. Each tick reads the height above the ground
 * column, velocity and pitch, then picks at most one warning by fixed priority, or otherwise
 * altitude callouts while descending. Per-sound timestamps enforce cooldowns, and
 * activeWarningUntil holds callouts back for a lockout after each warning. Every sound first stops
 * all of the mod's sounds, so a new one cuts off the previous one. Sounds stay silent for three
 * seconds after flight starts and are stopped when flight ends.
 */
package de.melvebex.airbuscallouts.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

@Environment(EnvType.CLIENT)
public class Airbus_CalloutsClient implements ClientModInitializer {

    /**
     * The previous tick's flying state, used to detect the start and end of flight; it is updated
     * at the end of each tick.
     */
    private boolean wasFlying = false;
    private long flightStartTime = 0L;

    /**
     * Wall-clock millisecond time until which callouts are suppressed; 0 means no lockout.
     */
    private long activeWarningUntil = 0L;
    /**
     * A value of 0 means the callout has never played, so its first cooldown check passes because
     * epoch milliseconds far exceed any cooldown.
     */
    private long lastCallout100 = 0;
    private long lastCallout50  = 0;
    private long lastCallout40  = 0;
    private long lastCallout30  = 0;
    private long lastCallout20  = 0;
    private long lastCallout10  = 0;
    private long lastCallout5   = 0;
    private long lastTerrainWarning = 0;
    private long lastPullUpWarning  = 0;
    private long lastSinkRateWarning = 0;
    private long lastStallWarning = 0;
    private long lastWindshear      = 0;

    /**
     * A band repeats at most every 7 s; circling inside 45–55 while descending replays "50" every
     * 7 s.
     */
    private static final long CALLOUT_COOLDOWN_MS        = 7000L;   // bis zum nächsten normalen Callout
    private static final long TERRAIN_WARNING_COOLDOWN_MS = 2200L;
    private static final long PULL_UP_WARNING_COOLDOWN_MS = 1000L;
    private static final long SINK_RATE_WARNING_COOLDOWN_MS = 1400L;
    private static final long STALL_WARNING_COOLDOWN_MS     = 1500L;
    private static final long WINDSHEAR_COOLDOWN_MS         = 30000L;

    private static final long STARTUP_SILENCE_MS = 3000L;
    /**
     * The pull-up cooldown (1000 ms) is shorter than this lockout, so pull-up can repeat while
     * callouts are still blocked.
     */
    private static final long WARNING_LOCKOUT_MS = 1200L;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Returning here skips the wasFlying update, so the flying state carries over any
            // ticks without a player or world.
            if (client.field_1724 == null || client.field_1687 == null) return;

            boolean isFlying = client.field_1724.method_6128();
            long now = System.currentTimeMillis();

            if (isFlying && !wasFlying) {
                flightStartTime = now;
            }
            // When flight ends, sounds are cut and the lockout is cleared so it cannot carry into
            // the next flight.
            if (!isFlying && wasFlying) {
                stopAllGpwsSounds(client);
                activeWarningUntil = 0L;
            }

            if (isFlying) {
                // Grundlegende Messwerte
                int groundY = client.field_1687.method_8624(
                        class_2902.class_2903.field_13202,
                        client.field_1724.method_31477(),
                        client.field_1724.method_31479()
                );
                // Height is the player's block Y minus the heightmap top at that column; at Y 120
                // over ground at 80 this gives 40, which falls in the "40" band.
                int altitude = client.field_1724.method_31478() - groundY;

                double vx = client.field_1724.method_18798().field_1352;
                double vy = client.field_1724.method_18798().field_1351;
                double vz = client.field_1724.method_18798().field_1350;
                // Velocity is in blocks per tick, so 1.4 is about 28 blocks per second.
                double horizontalSpeed = Math.sqrt(vx * vx + vz * vz);
                float pitch = client.field_1724.method_36455();

                // With flight starting at t = 10000, every check below is skipped until t = 13000.
                boolean startupSilence = (now - flightStartTime) < STARTUP_SILENCE_MS;

                // Thresholds: pull up below 18 blocks while sinking faster than 0.95; stall with
                // pitch below −40 (nose up), horizontal speed under 0.35 and almost no climb; sink
                // rate below 70 blocks while sinking faster than 0.65; windshear at a 0.00005
                // chance per tick, gated by its own 30 s cooldown.
                if (!startupSilence) {
                    // ── Warnungen (stoppen Callouts) ──────────────────────────────
                    // Pull Up: extremes Sinken kurz über Boden
                    boolean pullUpDanger = altitude < 18 && vy < -0.95;

                    // Stall / Aerodynamic Stall: sehr niedriger Speed + steiler Pitch nach oben
                    boolean stallDanger = pitch < -40.0f && horizontalSpeed < 0.35 && vy < 0.08;

                    // Sink Rate kritisch (unter 70 Blöcken)
                    boolean sinkRateDanger = altitude < 70 && vy < -0.65;

                    // Terrain-Check via Raycast
                    boolean terrainDanger = checkForwardTerrainRaycast(client, horizontalSpeed, vy, pitch);

                    // Windshear (selten, nur bei hoher Geschwindigkeit und über 30 Blöcken Höhe)
                    boolean windshear = horizontalSpeed > 1.4 && altitude > 30 &&
                            Math.random() < 0.00005 &&
                            (now - lastWindshear) > WINDSHEAR_COOLDOWN_MS;

                    // Normale Altitude-Callouts nur bei sauberem Sinken
                    boolean descending = vy < -0.05;

                    // ───── Warning-Priorität (je eine pro Tick) ─────
                    if (pullUpDanger && now - lastPullUpWarning >= PULL_UP_WARNING_COOLDOWN_MS) {
                        // Only the first branch that matches runs each tick. A hazard whose
                        // cooldown has not elapsed falls through, so a lower-priority warning or a
                        // callout can play on that tick instead.
                        playWarningSound(client, "pull_up", now);
                        lastPullUpWarning = now;
                    } else if (stallDanger && now - lastStallWarning >= STALL_WARNING_COOLDOWN_MS) {
                        playWarningSound(client, "stall", now);
                        lastStallWarning = now;
                    } else if (sinkRateDanger && now - lastSinkRateWarning >= SINK_RATE_WARNING_COOLDOWN_MS) {
                        playWarningSound(client, "sink_rate", now);
                        lastSinkRateWarning = now;
                    } else if (terrainDanger && now - lastTerrainWarning >= TERRAIN_WARNING_COOLDOWN_MS) {
                        // The raycast for this check runs on every non-silent tick, even when a
                        // higher-priority branch wins.
                        playWarningSound(client, "terrain", now);
                        lastTerrainWarning = now;
                    } else if (windshear) {
                        playWarningSound(client, "windshear", now);
                        lastWindshear = now;
                    } else if (descending && now > activeWarningUntil) {
                        // Callouts run only while sinking faster than 0.05 per tick and after any
                        // warning lockout has expired.
                        handleAltitudeCallouts(client, altitude, now);
                    }
                }
            }

            // This runs on every tick that has a player and world, so transitions are detected one
            // tick at a time.
            wasFlying = isFlying;
        });
    }

    // ── Raycast-basierte Terrain-Prüfung ─────────────────────────────────────
    // Liefert true wenn Terrain vor dem Spieler erkannt wird
    private boolean checkForwardTerrainRaycast(class_310 client, double horizontalSpeed,
                                               double vy, float pitch) {
        if (client.field_1724 == null || client.field_1687 == null) return false;

        // Nur prüfen bei ausreichend horizontaler Geschwindigkeit, ohne starkes Sinken oder steile Nase nach unten
        if (horizontalSpeed < 1.15) return false;
        // A steep sink is left to the sink-rate check, so terrain only warns in level or climbing
        // flight.
        if (vy < -0.20) return false;          // extremes Sinken → eher Sink Rate
        // A positive pitch is nose down; beyond 8 degrees the forward rays would mostly point at
        // the ground ahead.
        if (pitch > 8.0f) return false;

        class_243 eyePos = client.field_1724.method_33571();
        class_243 velocity = client.field_1724.method_18798();

        class_243 horizontalDir = new class_243(velocity.field_1352, 0, velocity.field_1350);
        if (horizontalDir.method_1027() < 0.01) return false;
        // The vertical component is dropped before normalizing, so the rays look along the ground
        // track, not along the flight path.
        horizontalDir = horizontalDir.method_1029();

        // Vorausschaudistanz: je schneller, desto weiter voraus prüfen
        double lookAheadDistance = Math.min(90.0, Math.max(35.0, horizontalSpeed * 40.0));

        // Mehrere Ray-Richtungen: geradeaus + leicht nach unten
        class_243[] rayDirs = {
                horizontalDir,
                horizontalDir.method_1031(0, -0.05, 0).method_1029() // minimale Neigung nach unten
        };

        // Look-ahead is 40 times the speed, clamped to 35–90. At speed 1.5 it is 60 blocks, and
        // from speed 2.25 up it is 90. The loop returns on the first ray that hits.
        for (class_243 dir : rayDirs) {
            class_243 rayEnd = eyePos.method_1019(dir.method_1021(lookAheadDistance));

            class_3965 hit = client.field_1687.method_17742(new class_3959(
                    eyePos,
                    rayEnd,
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    client.field_1724
            ));

            // Only a block hit counts; a miss returns a result of a different type and the next
            // ray is tried.
            if (hit.method_17783() == class_239.class_240.field_1332) {
                return true; // Terrain vor uns erkannt → warnen
            }
        }

        return false;
    }

    /**
     * The bands do not overlap, so at most one callout plays per call. Gaps such as 24–25 or 56–94
     * play nothing.
     */
    private void handleAltitudeCallouts(class_310 client, int altitude, long now) {
        if (altitude >= 95 && altitude <= 105 && now - lastCallout100 >= CALLOUT_COOLDOWN_MS) {
            playCalloutSound(client, "100");
            lastCallout100 = now;
        }
        if (altitude >= 45 && altitude <= 55 && now - lastCallout50 >= CALLOUT_COOLDOWN_MS) {
            playCalloutSound(client, "50");
            lastCallout50 = now;
        }
        if (altitude >= 36 && altitude <= 44 && now - lastCallout40 >= CALLOUT_COOLDOWN_MS) {
            playCalloutSound(client, "40");
            lastCallout40 = now;
        }
        if (altitude >= 26 && altitude <= 34 && now - lastCallout30 >= CALLOUT_COOLDOWN_MS) {
            playCalloutSound(client, "30");
            lastCallout30 = now;
        }
        if (altitude >= 17 && altitude <= 23 && now - lastCallout20 >= CALLOUT_COOLDOWN_MS) {
            playCalloutSound(client, "20");
            lastCallout20 = now;
        }
        if (altitude >= 8 && altitude <= 12 && now - lastCallout10 >= CALLOUT_COOLDOWN_MS) {
            playCalloutSound(client, "10");
            lastCallout10 = now;
        }
        if (altitude >= 3  && altitude <= 7  && now - lastCallout5  >= CALLOUT_COOLDOWN_MS) {
            playCalloutSound(client, "5");
            lastCallout5 = now;
        }
    }

    /**
     * Setting the lockout here blocks callouts for 1.2 s after every warning, including from the
     * callout method's own check.
     */
    private void playWarningSound(class_310 client, String name, long now) {
        stopAllGpwsSounds(client);
        activeWarningUntil = now + WARNING_LOCKOUT_MS;
        playSound(client, name);
    }

    private void playCalloutSound(class_310 client, String name) {
        // Checked against a fresh clock reading, since the caller's now may be slightly older.
        if (System.currentTimeMillis() <= activeWarningUntil) return;
        stopAllGpwsSounds(client);
        playSound(client, name);
    }

    /**
     * Plays the named sound from the mod's namespace at the player, with volume and pitch both 1.
     */
    private void playSound(class_310 client, String name) {
        client.field_1724.method_5783(
                class_3414.method_47908(class_2960.method_60655("airbus_callouts", name)),
                1.0F,
                1.0F
        );
    }

    /**
     * The list must contain every name passed to playSound, or that sound would not be cut off
     * when a new one starts.
     */
    private void stopAllGpwsSounds(class_310 client) {
        String[] sounds = {"terrain", "pull_up", "sink_rate", "stall", "windshear",
                "100", "50", "40", "30", "20", "10", "5"};
        for (String s : sounds) {
            client.method_1483().method_4875(
                    class_2960.method_60655("airbus_callouts", s),
                    class_3419.field_15248
            );
        }
    }
}
