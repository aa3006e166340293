// Stand-in for the animation library's modifier of a layer.
package dev.kosmx.playerAnim.api.layered.modifier;

public abstract class AbstractModifier {
}
