// Stand-in for Forge's LogicalSide: whether code runs for the client or for the (integrated) server.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
