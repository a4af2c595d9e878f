// Stand-in for the game's server class, only the target that ExampleMixin names; the stand-in host applies no mixins.
package net.minecraft.server;

public class MinecraftServer {
}
