/*
 * Builds seven lifecycle popup panels as Swing component trees, one static method each, all
 * following the same recipe. Each method asks LittlePanelDesignerTOM.getButton for a root panel,
 * lays it out with layout.CellLayout and registers the shared singleton as its mouse listener. It
 * then places a close button at the top right, using the icon and action listener held in static
 * fields, followed by a transparent column of four titled sections that each wrap a panel from
 * getLitlePanelDesignToLifeCycleV4_0. Call the two static setters before any builder, because the
 * icon and listener are read only while a panel is built.
 */
package galrora.presentation_layer.synoptic.etom;

import galrora.presentation_layer.synoptic.CloseButton;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class LifeCycleDesignerTOM implements MouseListener{


	/**
	 * Given to every close button created after it is set; changing it does not touch buttons
	 * already built.
	 */
	public static ImageIcon closeIcon;

	public static void main(String[] args)
	{
		
	}
	
	/**
	 * Call this before the getLF_ builders, since each one reads closeIcon once when it makes its
	 * close button.
	 */
	public static void setCloseIcon(ImageIcon _closeIcon)
	{
		closeIcon = _closeIcon;
	}

	/**
	 * Single shared instance, filled by getInstance on its first call.
	 */
	public static  LifeCycleDesignerTOM designer;
	
	/**
	 * Returns the same object on every call after the first, so all seven root panels share one
	 * mouse listener.
	 */
	public static LifeCycleDesignerTOM getInstance() 
	{
		if(designer == null)
		{
			designer = new LifeCycleDesignerTOM();
		}
		return designer;
	}
	
	

/**
 * First builder of group 1: root id 19, sections 4 to 7, inner panels (1,1,1) to (1,1,4). The root
 * layout is declared as 100 by 600, and the column sits at y 45 with height 555, so 45 + 555 =
 * 600.
 */
public static JPanel getLF_Strat()
{
	JPanel panelRoot = LittlePanelDesignerTOM.getButton(19,"LifeCycle","");
	panelRoot.setLayout(new layout.CellLayout(new Dimension(100,600)));
	panelRoot.addMouseListener(getInstance());
	
		CloseButton closebtn = new CloseButton();
		closebtn.addActionListener(listener);
		closebtn.setIcon(closeIcon);
		// Only this builder sets an explicit 16 by 16 size; the other six give the close button
		// just its layout rectangle.
		closebtn.setSize(new Dimension(16,16));
		
		// x 90 plus width 10 reaches 100, the layout's declared width, which puts the button
		// against the right edge.
		Rectangle rect = new Rectangle(90,0,10,20);
		
		panelRoot.add(closebtn, rect);
	
	// Not opaque, so whatever the root paints shows through the gaps between sections.
	JPanel panel = new JPanel(new layout.CellLayout(new Dimension(100,600)));
	panel.setOpaque(false);
	// All three group 1 builders share section ids 4 to 7; only the second argument of the
	// inner-panel call tells them apart.
	JPanel littlePanelUp = LittlePanelDesignerTOM.getButton(4,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	JPanel littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,1,1);

	// The top inner panel starts at y 15 and the lower ones at y 25. Each height takes the rest of
	// the 100-unit box: 15 + 85 and 25 + 75 both make 100.
	littlePanelUp.add(littlePanelPlain,new Rectangle(0,15,100,85));
	// The four section rectangles stack with small gaps: 0 to 180, 185 to 307, 313 to 451 and 457
	// to 590. x 2 with width 96 leaves 2 on each side of 100.
	panel.add(littlePanelUp, new Rectangle(2,0,96,180));
	 
	JPanel littlePanelMiddleUp = LittlePanelDesignerTOM.getButton(5,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	// littlePanelPlain is reassigned for each section; the third argument runs 1 to 4 from top to
	// bottom.
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,1,2);

		littlePanelMiddleUp.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleUp, new Rectangle(2,185,96,122));
	 

	JPanel littlePanelMiddleDown = LittlePanelDesignerTOM.getButton(6,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,1,3);

		littlePanelMiddleDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleDown, new Rectangle(2,313,96,138));
	 

	JPanel littlePanelDown = LittlePanelDesignerTOM.getButton(7,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,1,4);

		littlePanelDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelDown, new Rectangle(2,457,96,133));
	 

	// The root is returned without being added to any container.
	panelRoot.add(panel, new Rectangle(0,45,100,555));

	return panelRoot;
}


/**
 * Second builder of group 1: root id 20, inner panels (1,2,1) to (1,2,4). Otherwise the layout
 * matches getLF_Strat, except that the close button gets no explicit size.
 */
public static JPanel getLF_ILM()
{
	JPanel panelRoot = LittlePanelDesignerTOM.getButton(20,"LifeCycle","");
	
	panelRoot.setLayout(new layout.CellLayout(new Dimension(100,600)));
	panelRoot.addMouseListener(getInstance());
	
		CloseButton closebtn = new CloseButton();
		closebtn.setIcon(closeIcon);
		// The listener is read now, so a later setCloseButtonActionListener call never reaches
		// this button.
		closebtn.addActionListener(listener);
		Rectangle rect = new Rectangle(90,0,10,20);
		panelRoot.add(closebtn, rect);
	
	JPanel panel = new JPanel(new layout.CellLayout(new Dimension(100,600)));
	panel.setOpaque(false);
	
	
	JPanel littlePanelUp = LittlePanelDesignerTOM.getButton(4,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	// Second argument 2 picks this builder's inner panels; the section ids stay 4 to 7.
	JPanel littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,2,1);

	littlePanelUp.add(littlePanelPlain,new Rectangle(0,15,100,85));
	panel.add(littlePanelUp, new Rectangle(2,0,96,180));
	 
	JPanel littlePanelMiddleUp = LittlePanelDesignerTOM.getButton(5,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,2,2);

		littlePanelMiddleUp.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleUp, new Rectangle(2,185,96,122));
	 

	JPanel littlePanelMiddleDown = LittlePanelDesignerTOM.getButton(6,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,2,3);

		littlePanelMiddleDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleDown, new Rectangle(2,313,96,138));
	 

	JPanel littlePanelDown = LittlePanelDesignerTOM.getButton(7,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,2,4);

		littlePanelDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelDown, new Rectangle(2,457,96,133));
	 

	panelRoot.add(panel, new Rectangle(0,45,100,555));

	return panelRoot;
}

/**
 * Third builder of group 1: root id 21, inner panels (1,3,1) to (1,3,4), sections 4 to 7.
 */
public static JPanel getLF_PLM()
{
	JPanel panelRoot = LittlePanelDesignerTOM.getButton(21,"LifeCycle","");
	panelRoot.setLayout(new layout.CellLayout(new Dimension(100,600)));
	panelRoot.addMouseListener(getInstance());
	
		CloseButton closebtn = new CloseButton();
		closebtn.setIcon(closeIcon);
		closebtn.addActionListener(listener);
		Rectangle rect = new Rectangle(90,0,10,20);
		panelRoot.add(closebtn, rect);
	
	JPanel panel = new JPanel(new layout.CellLayout(new Dimension(100,600)));
	panel.setOpaque(false);
	JPanel littlePanelUp = LittlePanelDesignerTOM.getButton(4,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	JPanel littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,3,1);

		littlePanelUp.add(littlePanelPlain,new Rectangle(0,15,100,85));
	panel.add(littlePanelUp, new Rectangle(2,0,96,180));
	 
	JPanel littlePanelMiddleUp = LittlePanelDesignerTOM.getButton(5,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,3,2);

		littlePanelMiddleUp.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleUp, new Rectangle(2,185,96,122));
	 

	JPanel littlePanelMiddleDown = LittlePanelDesignerTOM.getButton(6,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,3,3);

		littlePanelMiddleDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleDown, new Rectangle(2,313,96,138));
	 

	JPanel littlePanelDown = LittlePanelDesignerTOM.getButton(7,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(1,3,4);

		littlePanelDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelDown, new Rectangle(2,457,96,133));
	 

	panelRoot.add(panel, new Rectangle(0,45,100,555));

	return panelRoot;
}

/**
 * First builder of group 2: root id 22, sections 8 to 11, inner panels (2,1,1) to (2,1,4).
 */
public static JPanel getLF_OSM()
{
	// Stores 11-point Arial in the static LittlePanelDesignerTOM.font before the first getButton
	// call. Nothing in this class resets it, so the value is still set whenever another builder
	// runs later.
	LittlePanelDesignerTOM.font = new Font("Arial",Font.PLAIN,11);
	JPanel panelRoot = LittlePanelDesignerTOM.getButton(22,"LifeCycle","");
	panelRoot.setLayout(new layout.CellLayout(new Dimension(100,600)));
	panelRoot.addMouseListener(getInstance());
	
		CloseButton closebtn = new CloseButton();
		closebtn.setIcon(closeIcon);
		closebtn.addActionListener(listener);
		Rectangle rect = new Rectangle(90,0,10,20);
		panelRoot.add(closebtn, rect);
	
	JPanel panel = new JPanel(new layout.CellLayout(new Dimension(100,600)));
	panel.setOpaque(false);
	// Group 2 sections use ids 8 to 11 instead of the 4 to 7 used by group 1.
	JPanel littlePanelUp = LittlePanelDesignerTOM.getButton(8,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	JPanel littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,1,1);

		// In group 2 the top inner panel starts at y 18 instead of 15, and 18 + 82 still fills the
		// 100-unit box.
		littlePanelUp.add(littlePanelPlain,new Rectangle(0,18,100,82));
	panel.add(littlePanelUp, new Rectangle(2,0,96,180));
	 
	JPanel littlePanelMiddleUp = LittlePanelDesignerTOM.getButton(9,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,1,2);

		littlePanelMiddleUp.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleUp, new Rectangle(2,185,96,122));
	 

	JPanel littlePanelMiddleDown = LittlePanelDesignerTOM.getButton(10,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,1,3);

		littlePanelMiddleDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleDown, new Rectangle(2,313,96,138));
	 

	JPanel littlePanelDown = LittlePanelDesignerTOM.getButton(11,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,1,4);

		littlePanelDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelDown, new Rectangle(2,457,96,133));
	 

	panelRoot.add(panel, new Rectangle(0,45,100,555));

	return panelRoot;
}

/**
 * Second builder of group 2: root id 23, inner panels (2,2,1) to (2,2,4). It does not assign
 * LittlePanelDesignerTOM.font, so the field keeps its current value, including the 11-point font
 * if getLF_OSM or getLF_Billing ran first.
 */
public static JPanel getLF_Fulf()
{
	JPanel panelRoot = LittlePanelDesignerTOM.getButton(23,"LifeCycle","");
	panelRoot.setLayout(new layout.CellLayout(new Dimension(100,600)));
	panelRoot.addMouseListener(getInstance());
	
		CloseButton closebtn = new CloseButton();
		closebtn.setIcon(closeIcon);
		closebtn.addActionListener(listener);
		Rectangle rect = new Rectangle(90,0,10,20);
		panelRoot.add(closebtn, rect);
	
	JPanel panel = new JPanel(new layout.CellLayout(new Dimension(100,600)));
	panel.setOpaque(false);
	JPanel littlePanelUp = LittlePanelDesignerTOM.getButton(8,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	JPanel littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,2,1);

		littlePanelUp.add(littlePanelPlain,new Rectangle(0,18,100,82));
	panel.add(littlePanelUp, new Rectangle(2,0,96,180));
	 
	JPanel littlePanelMiddleUp = LittlePanelDesignerTOM.getButton(9,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,2,2);

		littlePanelMiddleUp.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleUp, new Rectangle(2,185,96,122));
	 

	JPanel littlePanelMiddleDown = LittlePanelDesignerTOM.getButton(10,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,2,3);

		littlePanelMiddleDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleDown, new Rectangle(2,313,96,138));
	 

	JPanel littlePanelDown = LittlePanelDesignerTOM.getButton(11,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,2,4);

		littlePanelDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelDown, new Rectangle(2,457,96,133));
	 

	panelRoot.add(panel, new Rectangle(0,45,100,555));

	return panelRoot;
}

/**
 * Third builder of group 2: root id 24, inner panels (2,3,1) to (2,3,4). Like getLF_Fulf, it
 * leaves LittlePanelDesignerTOM.font unchanged.
 */
public static JPanel getLF_Assurance()
{
	JPanel panelRoot = LittlePanelDesignerTOM.getButton(24,"LifeCycle","");
	panelRoot.setLayout(new layout.CellLayout(new Dimension(100,600)));
	panelRoot.addMouseListener(getInstance());
	
		CloseButton closebtn = new CloseButton();
		closebtn.setIcon(closeIcon);
		closebtn.addActionListener(listener);
		Rectangle rect = new Rectangle(90,0,10,20);
		panelRoot.add(closebtn, rect);
	
	JPanel panel = new JPanel(new layout.CellLayout(new Dimension(100,600)));
	panel.setOpaque(false);
	JPanel littlePanelUp = LittlePanelDesignerTOM.getButton(8,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	JPanel littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,3,1);

		littlePanelUp.add(littlePanelPlain,new Rectangle(0,18,100,82));
	panel.add(littlePanelUp, new Rectangle(2,0,96,180));
	 
	JPanel littlePanelMiddleUp = LittlePanelDesignerTOM.getButton(9,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,3,2);

		littlePanelMiddleUp.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleUp, new Rectangle(2,185,96,122));
	 

	JPanel littlePanelMiddleDown = LittlePanelDesignerTOM.getButton(10,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,3,3);

		littlePanelMiddleDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleDown, new Rectangle(2,313,96,138));
	 

	JPanel littlePanelDown = LittlePanelDesignerTOM.getButton(11,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,3,4);

		littlePanelDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelDown, new Rectangle(2,457,96,133));
	 

	panelRoot.add(panel, new Rectangle(0,45,100,555));

	return panelRoot;
}

/**
 * Fourth builder of group 2: root id 25, inner panels (2,4,1) to (2,4,4). It is the only builder
 * whose second argument reaches 4.
 */
public static JPanel getLF_Billing()
{
	// Repeats the assignment from getLF_OSM, so the font is set whether or not that builder ran
	// before.
	LittlePanelDesignerTOM.font = new Font("Arial",Font.PLAIN,11);
	JPanel panelRoot = LittlePanelDesignerTOM.getButton(25,"LifeCycle","");
	panelRoot.setLayout(new layout.CellLayout(new Dimension(100,600)));
	panelRoot.addMouseListener(getInstance());
	
		CloseButton closebtn = new CloseButton();
		closebtn.setIcon(closeIcon);
		closebtn.addActionListener(listener);
		Rectangle rect = new Rectangle(90,0,10,20);
		panelRoot.add(closebtn, rect);
	
	JPanel panel = new JPanel(new layout.CellLayout(new Dimension(100,600)));
	panel.setOpaque(false);
	JPanel littlePanelUp = LittlePanelDesignerTOM.getButton(8,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	JPanel littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,4,1);

		littlePanelUp.add(littlePanelPlain,new Rectangle(0,18,100,82));
	panel.add(littlePanelUp, new Rectangle(2,0,96,180));
	 
	JPanel littlePanelMiddleUp = LittlePanelDesignerTOM.getButton(9,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleUp.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,4,2);

		littlePanelMiddleUp.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleUp, new Rectangle(2,185,96,122));
	 

	JPanel littlePanelMiddleDown = LittlePanelDesignerTOM.getButton(10,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelMiddleDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,4,3);

		littlePanelMiddleDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelMiddleDown, new Rectangle(2,313,96,138));
	 

	JPanel littlePanelDown = LittlePanelDesignerTOM.getButton(11,"BusinessProcessForPopup","role BP title button in popup lifecycle");
	littlePanelDown.setLayout(new layout.CellLayout(new Dimension(100,100)));
	littlePanelPlain = LittlePanelDesignerTOM.getLitlePanelDesignToLifeCycleV4_0(2,4,4);

		littlePanelDown.add(littlePanelPlain,new Rectangle(0,25,100,75));
	panel.add(littlePanelDown, new Rectangle(2,457,96,133));
	 

	// Every builder ends this way: the column fills y 45 to 600 beside the close button, and the
	// root goes back to the caller.
	panelRoot.add(panel, new Rectangle(0,45,100,555));

	return panelRoot;
}


/**
 * Starts null, so a builder that runs before setCloseButtonActionListener passes null to
 * addActionListener.
 */
public static ActionListener listener = null;


/**
 * Replaces the stored listener for future builds only; existing close buttons keep the listener
 * they were given.
 */
public  static void setCloseButtonActionListener(ActionListener _listener)
{
	listener = _listener;
}

/**
 * All five handlers have empty bodies, so mouse events on a root panel reach this instance and
 * change nothing.
 */
public void mouseClicked(MouseEvent e) 
{
	
}
public void mousePressed(MouseEvent e) 
{

}
public void mouseReleased(MouseEvent e) 
{

}
public void mouseEntered(MouseEvent e) 
{

}
public void mouseExited(MouseEvent e) 
{

}
	
	

}
