/*
 * Paints three equal boxes side by side over a panel that is not opaque. Each box is filled in the
 * colour CSS4SwingManager applies for ids 19 to 21 and is then outlined in black.
 */
package galrora.presentation_layer.synoptic;

import csstoswing_engine.CSS4SwingManager;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class LCStrategyBack extends JPanel {

	double margeSupPercent = 0.12;
	public static final Color COLOR_PA1 = new Color(153, 204, 255);
	public LCStrategyBack()
	{
		super();

		// transparent for the rendering
		setOpaque(false);
		// Because the panel is not opaque, super.paintComponent never fills this colour.
		setBackground(COLOR_PA1);
	}
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		int espace=8;
		// Four 8-pixel gaps. At 332 wide, (332 - 32) / 3 = 100, giving boxes at x 8, 116 and 224.
		int width = (getWidth()-espace*4)/3;
		int espaceH = (int) Math.rint(getHeight()*margeSupPercent);
		int height = getHeight()-10-espaceH;

		CSS4SwingManager.getInstance().applyRulePropertyToGraphics(g,"*[id=\"19\"]","");
		g.fillRect(espace,espaceH,width,height);
		g.setColor(Color.black);
		g.drawRect(espace,espaceH,width,height);
		
		
		g.setColor(Color.black);
		CSS4SwingManager.getInstance().applyRulePropertyToGraphics(g,"*[id=\"20\"]","");
		g.fillRect(espace+width+espace,espaceH,width,height);
		g.setColor(Color.black);
		g.drawRect(espace+width+espace,espaceH,width,height);
		
		
		CSS4SwingManager.getInstance().applyRulePropertyToGraphics(g,"*[id=\"21\"]","");
		g.fillRect((width+espace)*2+espace,espaceH,width,height);
		g.setColor(Color.black);
		g.drawRect((width+espace)*2+espace,espaceH,width,height);
		
	
	}
}
