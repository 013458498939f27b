/*
 * Paints an opaque pale pink panel with four equal boxes side by side. Each box is filled in the
 * colour that CSS4SwingManager applies for a selector by id, from 22 to 25, and is then outlined
 * in black. The panel width picks the font.
 */
package galrora.presentation_layer.synoptic;

import csstoswing_engine.CSS4SwingManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class LCOperationBack extends JPanel{

/**
 * Share of the height left blank above the boxes: a 200-pixel panel gives rint(24.0) = 24.
 */
double margeSupPercent = 0.12;
public static final Color COLOR_PA2 = new Color(253, 225, 253);

public LCOperationBack()
{
	super();
	
	setBorder(new EmptyBorder(0,0,0,0));
	
	setOpaque(true);
	setBackground(COLOR_PA2);
	
}
public void paintComponent(Graphics g)
{
	super.paintComponent(g);
	// At 500 pixels wide or more, no branch runs and text keeps the Graphics font.
	if(getWidth()<300)
	{
		    g.setFont(new Font("Arial",Font.PLAIN, 9));
	}
	else if(getWidth()<400)
	{
		    g.setFont(new Font("Arial",Font.PLAIN, 10));
	}
	else if(getWidth()<500)
	{
		    g.setFont(new Font("Arial",Font.PLAIN, 12));
	}
	int espace=6;
	// Five 6-pixel gaps: left, between and right. At 430 wide, (430 - 30) / 4 = 100, giving boxes
	// at x 6, 112, 218 and 324.
	int width = (getWidth()-espace*5)/4;
	int espaceH = (int) Math.rint(getHeight()*margeSupPercent);
	int height = getHeight()-10-espaceH;
	
		// Each rule runs after the previous black outline and before its own fill, so every box
		// gets its own colour.
		CSS4SwingManager.getInstance().applyRulePropertyToGraphics(g,"*[id=\"22\"]","");
		g.fillRect(espace,espaceH,width,height);
		g.setColor(Color.black);
		g.drawRect(espace,espaceH,width,height);
		
		
		CSS4SwingManager.getInstance().applyRulePropertyToGraphics(g,"*[id=\"23\"]","");
		
		g.fillRect(espace+width+espace,espaceH,width,height);
		g.setColor(Color.black);
		g.drawRect(espace+width+espace,espaceH,width,height);
		
		CSS4SwingManager.getInstance().applyRulePropertyToGraphics(g,"*[id=\"24\"]","");
		g.fillRect((width+espace)*2+espace,espaceH,width,height);
		g.setColor(Color.black);
		g.drawRect((width+espace)*2+espace,espaceH,width,height);
		
		CSS4SwingManager.getInstance().applyRulePropertyToGraphics(g,"*[id=\"25\"]","");
		g.fillRect((width+espace)*3+espace,espaceH,width,height);
		g.setColor(Color.black);
		g.drawRect((width+espace)*3+espace,espaceH,width,height);
	
}
}
