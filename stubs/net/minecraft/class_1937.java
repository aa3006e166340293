// Stand-in for the game's level (Level).
package net.minecraft;

public class class_1937 {
}
