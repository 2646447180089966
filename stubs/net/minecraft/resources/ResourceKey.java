/* Stand-in for Minecraft 1.19.2's ResourceKey (not served here): the key of a registry entry, such as a dimension. */
package net.minecraft.resources;

public class ResourceKey<T> {

    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    /** location */
    public ResourceLocation m_135782_() {
        return location;
    }
}
