// Stand-in for the game's particle (Particle): method_3085 removes it, method_3086 tells whether it is alive.
package net.minecraft;

public class class_703 {
    private boolean removed;

    public void method_3085() {
        this.removed = true;
    }

    public boolean method_3086() {
        return !this.removed;
    }
}
