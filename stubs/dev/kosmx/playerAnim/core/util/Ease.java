// Stand-in for the animation library's easing functions.
package dev.kosmx.playerAnim.core.util;

public enum Ease {
    LINEAR
}
