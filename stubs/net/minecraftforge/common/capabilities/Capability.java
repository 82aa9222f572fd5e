// Stand-in for Forge's Capability: one per capability type, registered once RegisterCapabilitiesEvent names it.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    boolean registered;

    public boolean isRegistered() {
        return registered;
    }
}
