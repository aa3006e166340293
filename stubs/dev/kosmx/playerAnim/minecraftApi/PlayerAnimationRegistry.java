// Stand-in for the animation library's registry: loads assets/<namespace>/player_animation/<path>.json from the class
// path on the first lookup of an id and gives the same animation after, or null when there is none.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_2960;

public final class PlayerAnimationRegistry {
    private static final Map<class_2960, Optional<KeyframeAnimation>> ANIMATIONS = new HashMap<>();

    public static synchronized KeyframeAnimation getAnimation(class_2960 id) {
        return ANIMATIONS.computeIfAbsent(id, PlayerAnimationRegistry::load).orElse(null);
    }

    private static Optional<KeyframeAnimation> load(class_2960 id) {
        String path = "/assets/" + id.namespace() + "/player_animation/" + id.path() + ".json";
        try (InputStream in = PlayerAnimationRegistry.class.getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Objects.requireNonNull(json.getAsJsonObject("emote"), path + " holds no emote");
            // Only the emote object's presence is checked; each file found gives an animation with
            // both arms on, where the library reads its keyframes.
            return Optional.of(new KeyframeAnimation(id.toString(), true, true));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
