// Stand-in for the game's GUI widget (no registry serves Minecraft): a box with a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * A rectangle on a screen that takes left clicks.
 */
public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A left click inside the box goes to onClick. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() != 0 || event.x() < x || event.x() >= x + width || event.y() < y || event.y() >= y + height)
            return false;
        onClick(event);
        return true;
    }

    protected abstract void onClick(MouseButtonEvent event);

    /** Draws the box and its message centred in it. */
    public void extractRenderState(GuiGraphicsExtractor g, Font font) {
        g.fill(x, y, x + width, y + height, 0xFF404040);
        g.centeredText(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
