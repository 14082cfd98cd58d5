// Stand-in for Minecraft's damage source: the damage type tags it carries.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import org.jspecify.annotations.Nullable;

public class DamageSource {
    private final Set<TagKey<DamageType>> tags;

    public DamageSource(Set<TagKey<DamageType>> tags, @Nullable Entity entity) { this.tags = Set.copyOf(tags); }

    public boolean is(TagKey<DamageType> tag) { return tags.contains(tag); }
}
