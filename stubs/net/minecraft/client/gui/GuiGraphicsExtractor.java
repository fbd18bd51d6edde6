// Stand-in for the game's GUI drawing (no registry serves Minecraft; there is no renderer): each
// call is recorded as a line in screen coordinates, after the pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.network.chat.Component;

/**
 * Collects what one frame draws: "fill x1,y1 x2,y2 #argb" and "text x,y #argb string".
 */
public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> record = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record.add("fill " + point(x1, y1) + " " + point(x2, y2) + " " + color(color));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        record.add("text " + point(x, y) + " " + color(color) + " " + text.getString());
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    @Override
    public String toString() {
        return String.join("\n", record);
    }

    private String point(int x, int y) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        return Math.round(p.x) + "," + Math.round(p.y);
    }

    private static String color(int argb) {
        return String.format("#%08x", argb);
    }
}
