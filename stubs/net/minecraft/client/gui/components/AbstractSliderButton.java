// Stand-in for the game's slider (no registry serves Minecraft).
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * A widget holding a value from 0 to 1, taken from the pointer's x on a click.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    @Override
    protected void onClick(MouseButtonEvent event) {
        double newValue = Math.max(0.0, Math.min(1.0, (event.x() - getX()) / getWidth()));
        if (newValue != value) {
            value = newValue;
            applyValue();
        }
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
