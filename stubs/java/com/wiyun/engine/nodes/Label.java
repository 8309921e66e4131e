// Stand-in for the WiEngine engine class of this name: a line of text, positioned by its centre. Nothing is rendered; its
// size follows the text and font size (a narrow character is 0.6 of the font size wide, a wide one, e.g. CJK, a full one;
// the height is the font size).
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String text;
	private float fontSize = 24;

	public Label(String text) {
		setText(text);
	}

	public static Label make(String text) {
		return new Label(text);
	}

	public void setText(String t) {
		text = t == null ? "" : t;
		measure();
	}

	public String getText() {
		return text;
	}

	public void setFontSize(float size) {
		fontSize = size;
		measure();
	}

	public float getFontSize() {
		return fontSize;
	}

	private void measure() {
		float w = 0;
		for (int i = 0; i < text.length(); i++)
			w += text.charAt(i) < 0x2E80 ? 0.6f : 1f;
		setContentSize(w * fontSize, fontSize);
	}
}
