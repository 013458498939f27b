// Stand-in for DJ Native Swing's JVLCPlayer: a plain panel naming the video file instead of playing it.
package chrriis.dj.nativeswing.swtimpl.components;

import chrriis.dj.nativeswing.NSOption;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Media player component. No video is played: the panel shows which file it was given. */
public class JVLCPlayer extends JPanel {

	private final JLabel label = new JLabel("Video: (none)", SwingConstants.CENTER);

	public JVLCPlayer(NSOption... options) {
		super(new BorderLayout());
		setBackground(Color.BLACK);
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
		label.setForeground(Color.WHITE);
		add(label, BorderLayout.CENTER);
	}

	/** Takes the media file at that path (shown, not played). */
	public void load(String path) {
		label.setText("Video: " + path);
		label.setToolTipText(path);
	}
}
