// Stand-in for the maker's widget library: a clickable multi-line text cell ("button") for a process.
package widget;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * A panel that paints its own text, wrapped into lines of at most lineLength characters (words are
 * split on the separator and never cut). It can also hold children like any JPanel; they are
 * painted over the text.
 * <p>
 * Alignment codes: text 7 left, 8 justify, 9 right, 10 centre; vertical 4 top, 5 middle, 6 bottom;
 * horizontal (the text block in the pane) 1 left, 2 middle, 3 right. Any other code gives the
 * centred or middle default.
 * <p>
 * The background is the component's own background (the normal colour). Hover and pressed
 * colours are only painted while the mouse is over or pressed on the pane, so they never replace it.
 */
public class MultiTextPane extends JPanel {

	/** Space in px between the text and the inner edge of the pane. */
	private static final int PAD = 3;
	private static final int ARC = 14;
	private static final Color SELECTED = new Color(255, 150, 0);

	private String text = "";
	private String separator = " ";
	private int lengthLine = 20;
	private ArrayList<Integer> breakList;
	private Integer id = Integer.valueOf(0);

	private int textAlignment = 10;
	private int horizontalAlignment = 2;
	private int verticalAlignment = 5;
	private int textDirection;
	private int margeSup;
	private int margeLeft;
	private double propMargeSup = -1;
	private double propMargeLeft = -1;

	private boolean autoSize;
	private boolean rounded;
	private boolean selected;
	private boolean hover;
	private boolean pressed;

	private Color rollOverColor;
	private Color rollHoverForeground;
	private Color activeColor;
	private GradientPaint gradientToUse;
	private GradientPaint normalGradient;
	private final Border defaultBorder = BorderFactory.createLineBorder(Color.GRAY);

	public MultiTextPane() {
		setBorder(defaultBorder);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				hover = true;
				repaint();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				hover = false;
				pressed = false;
				if (normalGradient != null) {
					gradientToUse = normalGradient;
				}
				repaint();
			}

			@Override
			public void mousePressed(MouseEvent e) {
				pressed = true;
				repaint();
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				pressed = false;
				repaint();
			}
		});
	}

	/** One line per group of words; the default line length is 20 characters. */
	public MultiTextPane(String text, String separator) {
		this();
		this.separator = separator;
		setMultiText(text);
	}

	public MultiTextPane(String text, String separator, int lineLength) {
		this(text, separator);
		setLengthLine(lineLength);
	}

	public Integer getId() {
		return id;
	}

	/** Sets the process id, also stored as the client property "id" (as text) for style look-ups. */
	public void setId(int id) {
		this.id = Integer.valueOf(id);
		putClientProperty("id", String.valueOf(id));
	}

	public String getMultiText() {
		return text;
	}

	public void setMultiText(String s) {
		text = s == null ? "" : s;
		changed();
	}

	/** Maximum number of characters per line. */
	public void setLengthLine(int n) {
		lengthLine = n;
		changed();
	}

	/** Explicit capacity in characters of line 1, 2, ...; lines past the list use the line length. */
	public void setBreakList(ArrayList<Integer> sizes) {
		breakList = sizes;
		changed();
	}

	/** true: the preferred size always fits the text, even if a preferred size was set. */
	public void setAuto_size(boolean b) {
		autoSize = b;
		changed();
	}

	/** true: rounded background and frame; the default square line border is then dropped. */
	public void setRoundedRectangle(boolean b) {
		rounded = b;
		if (b && getBorder() == defaultBorder) {
			setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		}
		repaint();
	}

	/** A selected pane is tinted and framed in orange. */
	public void setSelected(boolean b) {
		selected = b;
		repaint();
	}

	public void setTextAlignment(int code) {
		textAlignment = code;
		repaint();
	}

	public void setHorizontalAlignment(int code) {
		horizontalAlignment = code;
		repaint();
	}

	public void setVerticalAlignment(int code) {
		verticalAlignment = code;
		repaint();
	}

	/** 0 horizontal text; 1 vertical text, rotated to read from bottom to top. */
	public void setTextDirection(int d) {
		textDirection = d;
		changed();
	}

	public void setMargeSup(int px) {
		margeSup = px;
		propMargeSup = -1;
		changed();
	}

	public void setMargeLeft(int px) {
		margeLeft = px;
		propMargeLeft = -1;
		changed();
	}

	/** Top margin as a percentage of the pane's height. */
	public void setProportionnalMargeSup(double pct) {
		propMargeSup = pct;
		repaint();
	}

	/** Left margin as a percentage of the pane's width. */
	public void setProportionnalMargeLeft(double pct) {
		propMargeLeft = pct;
		repaint();
	}

	public void setNormalBackgroundColor(Color c) {
		setBackground(c);
	}

	public void setNormalForegroundColor(Color c) {
		setForeground(c);
	}

	/** The gradient restored when the mouse leaves the pane. */
	public void setNormalBackgroundGradient(GradientPaint g) {
		normalGradient = g;
	}

	/**
	 * The gradient painted as background (instead of the plain colour). Its points are read as
	 * percentages of the pane's width and height, so 0,0 to 0,80 runs from the top down to 80 %.
	 */
	public void setGradientToUse(GradientPaint g) {
		gradientToUse = g;
		repaint();
	}

	public void setRollOverColor(Color c) {
		rollOverColor = c;
	}

	public void setRollHoverForegroundColor(Color c) {
		rollHoverForeground = c;
	}

	public void setActiveColor(Color c) {
		activeColor = c;
	}

	private void changed() {
		revalidate();
		repaint();
	}

	/**
	 * Splits the text into words and fills each line up to its capacity in characters, and also
	 * up to maxWidth px so that the text stays inside the pane.
	 */
	private List<String> lines(FontMetrics fm, int maxWidth) {
		List<String> lines = new ArrayList<String>();
		StringBuilder line = new StringBuilder();
		for (String word : text.trim().split(Pattern.quote(separator))) {
			if (word.isEmpty()) {
				continue;
			}
			int capacity = breakList != null && lines.size() < breakList.size() ? breakList.get(lines.size()) : lengthLine;
			String longer = line + separator + word;
			if (line.length() > 0 && (longer.length() > capacity || fm.stringWidth(longer) > maxWidth)) {
				lines.add(line.toString());
				line.setLength(0);
			}
			if (line.length() > 0) {
				line.append(separator);
			}
			line.append(word);
		}
		if (line.length() > 0 || lines.isEmpty()) {
			lines.add(line.toString());
		}
		return lines;
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet() && !autoSize) {
			return super.getPreferredSize();
		}
		FontMetrics fm = getFontMetrics(getFont());
		int w = 0;
		List<String> lines = lines(fm, Integer.MAX_VALUE);
		for (String s : lines) {
			w = Math.max(w, fm.stringWidth(s));
		}
		w += 2 * PAD;
		int h = lines.size() * fm.getHeight() + 2 * PAD;
		Insets in = getInsets();
		Dimension t = textDirection == 1 ? new Dimension(h, w) : new Dimension(w, h);
		Dimension d = new Dimension(t.width + in.left + in.right + margeLeft, t.height + in.top + in.bottom + margeSup);
		if (getLayout() != null && getComponentCount() > 0) {
			Dimension children = getLayout().preferredLayoutSize(this);
			d.width = Math.max(d.width, children.width);
			d.height = Math.max(d.height, children.height);
		}
		return d;
	}

	@Override
	public boolean isOpaque() {
		// A rounded pane leaves its corners unpainted, so it never claims to be opaque.
		return !rounded && super.isOpaque();
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		int w = getWidth(), h = getHeight();
		Color back = pressed && activeColor != null ? activeColor : hover && rollOverColor != null ? rollOverColor : null;
		if (super.isOpaque() || back != null) {
			if (back != null) {
				g.setColor(back);
			} else if (gradientToUse != null) {
				GradientPaint gp = gradientToUse;
				g.setPaint(new GradientPaint((float) (gp.getPoint1().getX() * w / 100), (float) (gp.getPoint1().getY() * h / 100), gp.getColor1(),
						(float) (gp.getPoint2().getX() * w / 100), (float) (gp.getPoint2().getY() * h / 100), gp.getColor2()));
			} else {
				g.setColor(getBackground());
			}
			fillShape(g, w, h);
		}
		if (selected) {
			g.setColor(new Color(SELECTED.getRed(), SELECTED.getGreen(), SELECTED.getBlue(), 70));
			fillShape(g, w, h);
		}
		Graphics2D textGraphics = (Graphics2D) g.create();
		paintText(textGraphics);
		textGraphics.dispose();
		if (rounded) {
			g.setColor(Color.GRAY);
			g.drawRoundRect(0, 0, w - 1, h - 1, ARC, ARC);
		}
		if (selected) {
			g.setColor(SELECTED);
			g.setStroke(new BasicStroke(3));
			if (rounded) {
				g.drawRoundRect(1, 1, w - 3, h - 3, ARC, ARC);
			} else {
				g.drawRect(1, 1, w - 3, h - 3);
			}
		}
		g.dispose();
	}

	private void fillShape(Graphics2D g, int w, int h) {
		if (rounded) {
			g.fillRoundRect(0, 0, w, h, ARC, ARC);
		} else {
			g.fillRect(0, 0, w, h);
		}
	}

	/** Lays the lines out as a block inside the margins, then aligns each line in the block. */
	private void paintText(Graphics2D g) {
		Insets in = getInsets();
		int left = propMargeLeft >= 0 ? (int) (getWidth() * propMargeLeft / 100) : margeLeft;
		int top = propMargeSup >= 0 ? (int) (getHeight() * propMargeSup / 100) : margeSup;
		Rectangle r = new Rectangle(in.left + left + PAD, in.top + top + PAD, getWidth() - in.left - in.right - left - 2 * PAD,
				getHeight() - in.top - in.bottom - top - 2 * PAD);
		g.clipRect(in.left, in.top, getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
		int fw = r.width, fh = r.height;
		if (textDirection == 1) {
			g.translate(r.x, r.y + r.height);
			g.rotate(-Math.PI / 2);
			fw = r.height;
			fh = r.width;
		} else {
			g.translate(r.x, r.y);
		}
		g.setFont(getFont());
		g.setColor(hover && rollHoverForeground != null ? rollHoverForeground : getForeground());
		FontMetrics fm = g.getFontMetrics();
		List<String> lines = lines(fm, fw);
		int bw = 0;
		for (String s : lines) {
			bw = Math.max(bw, fm.stringWidth(s));
		}
		int bh = lines.size() * fm.getHeight();
		int bx = horizontalAlignment == 1 ? 0 : horizontalAlignment == 3 ? fw - bw : (fw - bw) / 2;
		int by = verticalAlignment == 4 ? 0 : verticalAlignment == 6 ? fh - bh : (fh - bh) / 2;
		for (int i = 0; i < lines.size(); i++) {
			String s = lines.get(i);
			int y = by + i * fm.getHeight() + fm.getAscent();
			int lw = fm.stringWidth(s);
			String[] words = s.split(Pattern.quote(separator));
			if (textAlignment == 8 && i < lines.size() - 1 && words.length > 1) {
				// justify: the spare width is shared between the gaps of the words
				int sum = 0;
				for (String word : words) {
					sum += fm.stringWidth(word);
				}
				double gap = (bw - sum) / (double) (words.length - 1);
				double x = bx;
				for (String word : words) {
					g.drawString(word, (int) Math.round(x), y);
					x += fm.stringWidth(word) + gap;
				}
			} else {
				int x = textAlignment == 7 || textAlignment == 8 ? bx : textAlignment == 9 ? bx + bw - lw : bx + (bw - lw) / 2;
				g.drawString(s, x, y);
			}
		}
	}
}
