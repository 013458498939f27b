/*
 * Builds the detachable side panels that show seven lifecycle views as Swing components, all
 * through static methods. Each getLF_ method asks LittlePanelDesignerTAM for a root panel, adds a
 * close button in its top-right corner and nests a transparent grid of four blocks below it. Each
 * block is another LittlePanelDesignerTAM panel holding one sub-panel, placed by
 * AttributeProcess.getCellLayoutRectangle. The close icon and close listener are static fields
 * read at build time, so setCloseIcon and setCloseButtonActionListener must run before a panel is
 * built for that panel to get them.
 */
package galrora.presentation_layer.synoptic.tam;

import galrora.presentation_layer.synoptic.AttributeProcess;
import galrora.presentation_layer.synoptic.CloseButton;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import layout.CellLayout;

/**
 * The MouseListener methods all have empty bodies, so an instance does nothing when it receives
 * mouse events; the builders are static and need no instance.
 */
public class LifeCycleDesignerTAM implements MouseListener
{

	/**
	 * Read by every builder when it makes its close button; changing it later does not alter
	 * buttons already built.
	 */
	public static ImageIcon closeIcon;
	/**
	 * Starts as null and is copied into each close button at build time, so panels built before
	 * setCloseButtonActionListener is called keep whatever value was here then.
	 */
	public static ActionListener listener = null;
    /** this object */
    public static LifeCycleDesignerTAM designer;
	
    
    /**
     * Empty entry point: running the class directly exits at once without building a panel.
     */
    public static void main(String[] args) {
    	
    }
	
    /**
     * Has to be called before any getLF_ method, because each builder copies the current icon into
     * its new close button.
     */
    public static void setCloseIcon(ImageIcon close)
    {
    	closeIcon = close;
    }
    
    /**
     * it is a singleton class so this method gives you the instance of it
     * @return LifeCycleDesignerTAM : the instance you want
     */
    public static LifeCycleDesignerTAM getInstance()
    {
    	// The instance is made on the first call and kept in designer, so later calls return it
    	// while that public field stays set.
    	if(designer==null)
    		designer = new LifeCycleDesignerTAM();
    	
    	return designer;
    }
    
    /**
     * Root id 19 and the arguments 1,1,n to the sub-panel builder set this view apart; the other
     * six builders repeat the same steps with other numbers.
     */
    public static JPanel getLF_Strat()
    {
    	// The root is built with the "LifeCycle" kind and id 19; the four blocks below use
    	// "BusinessProcessForPopup" with ids 4 to 7.
    	JPanel panelRoot = LittlePanelDesignerTAM.getButton(19,"LifeCycle");
    	
    	 // Set The Layout of this panel
        panelRoot.setLayout(new CellLayout(new Dimension(100,600)));
        // A new button is made on each call, so every returned panel has its own close button,
        // registered with the listener value current at this moment.
        CloseButton clsBtn = new CloseButton();
        clsBtn.addActionListener(listener);
        clsBtn.setIcon(closeIcon);
        // Only this builder sets a size on the close button; the other six leave it to the layout
        // and the given rectangle.
        clsBtn.setSize(new Dimension(16,16));
        // The rectangle sits at the right edge of the 100-wide root: x 90 plus width 10 reaches
        // 100.
        panelRoot.add(clsBtn, new Rectangle(90,0,10,20));
    	
    	
    	 // Inner grid for the four blocks; the three builders using ids 4 to 7 give it a 300 by
    	 // 600 space, the four using ids 8 to 11 give it 400 by 600.
    	 JPanel panel = new JPanel(new CellLayout(new Dimension(300,600)));
         // A non-opaque panel does not paint its own background, so the root panel shows through
         // around the blocks.
         panel.setOpaque(false);
         
    	// Each block gets its own CellLayout with a 100 by 100 space, replacing whatever layout
    	// getButton set, so the sub-panel rectangle below is measured in that space.
    	JPanel panelUp = LittlePanelDesignerTAM.getButton(4, "BusinessProcessForPopup");
	   	panelUp.setLayout(new CellLayout(new Dimension(100, 100)));
	    // The top block's sub-panel starts at y 15 and is 85 high, ending at 100; the three blocks
	    // below start at y 25 with height 75, also ending at 100.
	    panelUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,1,1), new Rectangle(0,15,100,85));
	    // The same number goes to getButton and to getCellLayoutRectangle, so each block's id and
	    // its grid slot match.
	    panel.add(panelUp, AttributeProcess.getCellLayoutRectangle(4));
	    
	    JPanel panelMiddleUp = LittlePanelDesignerTAM.getButton(5, "BusinessProcessForPopup");
	   	panelMiddleUp.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,1,2), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleUp, AttributeProcess.getCellLayoutRectangle(5));
	   	
	   	JPanel panelMiddleDown = LittlePanelDesignerTAM.getButton(6, "BusinessProcessForPopup");
	   	panelMiddleDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,1,3), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleDown, AttributeProcess.getCellLayoutRectangle(6));
	   	
	   	JPanel panelDown = LittlePanelDesignerTAM.getButton(7, "BusinessProcessForPopup");
	   	panelDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,1,4), new Rectangle(0,25,100,75));
	   	panel.add(panelDown, AttributeProcess.getCellLayoutRectangle(7));
	   	
   		// The grid starts at y 45 below the close button and is 555 high, so 45 + 555 = 600 fills
   		// the root's 600-high space.
   		panelRoot.add(panel, new Rectangle(0,45,100,555));

        // Nothing here attaches the panel to a window; the caller decides where the returned panel
        // goes.
        return panelRoot;
    }
    
    /**
     * Same structure as getLF_Strat with root id 20; the second argument to the sub-panel builder
     * becomes 2 for all four blocks.
     */
    public static JPanel getLF_ILM()
    {
    	// Unlike getLF_Strat, this builder sets the icon before adding the listener and gives the
    	// button no explicit size.
    	JPanel panelRoot = LittlePanelDesignerTAM.getButton(20,"LifeCycle");
	   	 
    	 // Set The Layout of this panel
	   	 panelRoot.setLayout(new CellLayout(new Dimension(100,600)));
	   	CloseButton clsBtn = new CloseButton();
	   	clsBtn.setIcon(closeIcon);
	   	clsBtn.addActionListener(listener);
	   	panelRoot.add(clsBtn, new Rectangle(90,0,10,20));
	   	
    	
    	 JPanel panel = new JPanel(new CellLayout(new Dimension(300,600)));
         panel.setOpaque(false);
         
	   	
    	JPanel panelUp = LittlePanelDesignerTAM.getButton(4, "BusinessProcessForPopup");
	   	panelUp.setLayout(new CellLayout(new Dimension(100, 100)));
	    // Arguments 1,2,n: the first stays 1 as in the other ids 4 to 7 builders, the last counts
	    // the blocks 1 to 4 from top to bottom.
	    panelUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,2,1), new Rectangle(0,15,100,85));
	    panel.add(panelUp, AttributeProcess.getCellLayoutRectangle(4));
	    
	    JPanel panelMiddleUp = LittlePanelDesignerTAM.getButton(5, "BusinessProcessForPopup");
	   	panelMiddleUp.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,2,2), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleUp, AttributeProcess.getCellLayoutRectangle(5));
	   	
	   	JPanel panelMiddleDown = LittlePanelDesignerTAM.getButton(6, "BusinessProcessForPopup");
	   	panelMiddleDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,2,3), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleDown, AttributeProcess.getCellLayoutRectangle(6));
	   	
	   	JPanel panelDown = LittlePanelDesignerTAM.getButton(7, "BusinessProcessForPopup");
	   	panelDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,2,4), new Rectangle(0,25,100,75));
	   	panel.add(panelDown, AttributeProcess.getCellLayoutRectangle(7));
	   	
   		panelRoot.add(panel, new Rectangle(0,45,100,555));
   		
   	   
  		return panelRoot;
    }
    
    /**
     * Root id 21, same grid of ids 4 to 7, with 3 as the middle argument to each sub-panel call.
     */
    public static JPanel getLF_PLM()
    {
    	// Only the root id differs from the two builders above; the close button steps and the 300
    	// by 600 grid are the same.
    	JPanel panelRoot = LittlePanelDesignerTAM.getButton(21,"LifeCycle");
	   	 
    	 // Set The Layout of this panel
	   	 panelRoot.setLayout(new CellLayout(new Dimension(100,600)));
	   	 CloseButton clsBtn = new CloseButton();
	   	clsBtn.setIcon(closeIcon);
	   	clsBtn.addActionListener(listener);
	   	 panelRoot.add(clsBtn, new Rectangle(90,0,10,20));
	   	
    	
    	 JPanel panel = new JPanel(new CellLayout(new Dimension(300,600)));
         panel.setOpaque(false);
         
	   	
    	JPanel panelUp = LittlePanelDesignerTAM.getButton(4, "BusinessProcessForPopup");
	   	panelUp.setLayout(new CellLayout(new Dimension(100, 100)));
	    // For example the third block here calls the sub-panel builder with 1,3,3 and is placed in
	    // slot 6.
	    panelUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,3,1), new Rectangle(0,15,100,85));
	    panel.add(panelUp, AttributeProcess.getCellLayoutRectangle(4));
	    
	    JPanel panelMiddleUp = LittlePanelDesignerTAM.getButton(5, "BusinessProcessForPopup");
	   	panelMiddleUp.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,3,2), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleUp, AttributeProcess.getCellLayoutRectangle(5));
	   	
	   	JPanel panelMiddleDown = LittlePanelDesignerTAM.getButton(6, "BusinessProcessForPopup");
	   	panelMiddleDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,3,3), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleDown, AttributeProcess.getCellLayoutRectangle(6));
	   	
	   	JPanel panelDown = LittlePanelDesignerTAM.getButton(7, "BusinessProcessForPopup");
	   	panelDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(1,3,4), new Rectangle(0,25,100,75));
	   	panel.add(panelDown, AttributeProcess.getCellLayoutRectangle(7));
	   	
   		panelRoot.add(panel, new Rectangle(0,45,100,555));
   		
   	   
  		return panelRoot;
    }
    
    /**
     * First builder of the second set: root id 22, blocks with ids 8 to 11 and a first argument of
     * 2 to the sub-panel builder.
     */
    public static JPanel getLF_OSM()
    {
    	// The font is stored in a static field of LittlePanelDesignerTAM before getButton runs,
    	// and nothing here restores it, so builders called later also see this font unless other
    	// code changes it again.
    	LittlePanelDesignerTAM.font = new Font("Arial", Font.PLAIN, 11);
    	JPanel panelRoot = LittlePanelDesignerTAM.getButton(22,"LifeCycle");
	   	 
    	 // Set The Layout of this panel
	   	 panelRoot.setLayout(new CellLayout(new Dimension(100,600)));
	   	 CloseButton clsBtn = new CloseButton();
	   	clsBtn.setIcon(closeIcon);
	   	clsBtn.addActionListener(listener);
	   	 panelRoot.add(clsBtn, new Rectangle(90,0,10,20));
	   	
    	
    	 // The grid space is 400 wide here instead of 300, while the blocks use slot rectangles
    	 // from ids 8 to 11.
    	 JPanel panel = new JPanel(new CellLayout(new Dimension(400,600)));
         panel.setOpaque(false);
         
	   	
    	// The first block in this set uses id 8 where the first set used id 4.
    	JPanel panelUp = LittlePanelDesignerTAM.getButton(8, "BusinessProcessForPopup");
	   	panelUp.setLayout(new CellLayout(new Dimension(100, 100)));
	    // In this set the top sub-panel starts at y 18 with height 82, ending at 100 as in the
	    // first set.
	    panelUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,1,1), new Rectangle(0,18,100,82));
	    panel.add(panelUp, AttributeProcess.getCellLayoutRectangle(8));
	    
	    JPanel panelMiddleUp = LittlePanelDesignerTAM.getButton(9, "BusinessProcessForPopup");
	   	panelMiddleUp.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,1,2), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleUp, AttributeProcess.getCellLayoutRectangle(9));
	   	
	   	JPanel panelMiddleDown = LittlePanelDesignerTAM.getButton(10, "BusinessProcessForPopup");
	   	panelMiddleDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,1,3), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleDown, AttributeProcess.getCellLayoutRectangle(10));
	   	
	   	JPanel panelDown = LittlePanelDesignerTAM.getButton(11, "BusinessProcessForPopup");
	   	panelDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,1,4), new Rectangle(0,25,100,75));
	   	panel.add(panelDown, AttributeProcess.getCellLayoutRectangle(11));
	   	
   		panelRoot.add(panel, new Rectangle(0,45,100,555));
   		
   	   
  		return panelRoot;
    }
    
    /**
     * Root id 23 with arguments 2,2,n; unlike getLF_OSM and getLF_Billing it does not set the
     * font, so it keeps whatever font an earlier build left.
     */
    public static JPanel getLF_Fulf()
    {
    	// Apart from the root id and the middle argument, the code matches getLF_OSM.
    	JPanel panelRoot = LittlePanelDesignerTAM.getButton(23,"LifeCycle");
	   	 
    	 // Set The Layout of this panel
	   	 panelRoot.setLayout(new CellLayout(new Dimension(100,600)));
	   	 CloseButton clsBtn = new CloseButton();
	   	clsBtn.setIcon(closeIcon);
	   	clsBtn.addActionListener(listener);
	   	 panelRoot.add(clsBtn, new Rectangle(90,0,10,20));
	   	
    	
    	 JPanel panel = new JPanel(new CellLayout(new Dimension(400,600)));
         panel.setOpaque(false);
         
	   	
    	JPanel panelUp = LittlePanelDesignerTAM.getButton(8, "BusinessProcessForPopup");
	   	panelUp.setLayout(new CellLayout(new Dimension(100, 100)));
	    // Middle argument 2 picks this view's sub-panels within the second set; the blocks count 1
	    // to 4 in the last argument.
	    panelUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,2,1), new Rectangle(0,18,100,82));
	    panel.add(panelUp, AttributeProcess.getCellLayoutRectangle(8));
	    
	    JPanel panelMiddleUp = LittlePanelDesignerTAM.getButton(9, "BusinessProcessForPopup");
	   	panelMiddleUp.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,2,2), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleUp, AttributeProcess.getCellLayoutRectangle(9));
	   	
	   	JPanel panelMiddleDown = LittlePanelDesignerTAM.getButton(10, "BusinessProcessForPopup");
	   	panelMiddleDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,2,3), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleDown, AttributeProcess.getCellLayoutRectangle(10));
	   	
	   	JPanel panelDown = LittlePanelDesignerTAM.getButton(11, "BusinessProcessForPopup");
	   	panelDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,2,4), new Rectangle(0,25,100,75));
	   	panel.add(panelDown, AttributeProcess.getCellLayoutRectangle(11));
	   	
   		panelRoot.add(panel, new Rectangle(0,45,100,555));
   		
   	   
  		return panelRoot;
    }

	/**
	 * Root id 24 with arguments 2,3,n, same layout as the other builders of the second set.
	 */
	public static JPanel getLF_Assurance()
    {
    	// No font is set here either, so the shared font field of LittlePanelDesignerTAM carries
    	// over from any earlier call.
    	JPanel panelRoot = LittlePanelDesignerTAM.getButton(24,"LifeCycle");
	   	 
    	 // Set The Layout of this panel
	   	 panelRoot.setLayout(new CellLayout(new Dimension(100,600)));
	   	 CloseButton clsBtn = new CloseButton();
	   	clsBtn.setIcon(closeIcon);
	   	clsBtn.addActionListener(listener);
	   	 panelRoot.add(clsBtn, new Rectangle(90,0,10,20));
	   	
    	
    	 JPanel panel = new JPanel(new CellLayout(new Dimension(400,600)));
         panel.setOpaque(false);
         
	   	
    	JPanel panelUp = LittlePanelDesignerTAM.getButton(8, "BusinessProcessForPopup");
	   	panelUp.setLayout(new CellLayout(new Dimension(100, 100)));
	    // For example the top block here calls the sub-panel builder with 2,3,1 and goes into slot
	    // 8.
	    panelUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,3,1), new Rectangle(0,18,100,82));
	    panel.add(panelUp, AttributeProcess.getCellLayoutRectangle(8));
	    
	    JPanel panelMiddleUp = LittlePanelDesignerTAM.getButton(9, "BusinessProcessForPopup");
	   	panelMiddleUp.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,3,2), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleUp, AttributeProcess.getCellLayoutRectangle(9));
	   	
	   	JPanel panelMiddleDown = LittlePanelDesignerTAM.getButton(10, "BusinessProcessForPopup");
	   	panelMiddleDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,3,3), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleDown, AttributeProcess.getCellLayoutRectangle(10));
	   	
	   	JPanel panelDown = LittlePanelDesignerTAM.getButton(11, "BusinessProcessForPopup");
	   	panelDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,3,4), new Rectangle(0,25,100,75));
	   	panel.add(panelDown, AttributeProcess.getCellLayoutRectangle(11));
	   	
   		panelRoot.add(panel, new Rectangle(0,45,100,555));
   		
   	   
  		return panelRoot;
    }
	
	
	/**
	 * Root id 25 with arguments 2,4,n, the last of the seven builders.
	 */
	public static JPanel getLF_Billing()
    {
		// Sets the same font value as getLF_OSM before the root is made, so calling order between
		// builders affects which font the others use.
		LittlePanelDesignerTAM.font = new Font("Arial", Font.PLAIN, 11);
    	JPanel panelRoot = LittlePanelDesignerTAM.getButton(25,"LifeCycle");	   	 
    	 // Set The Layout of this panel
	   	 panelRoot.setLayout(new CellLayout(new Dimension(100,600)));
	   	 CloseButton clsBtn = new CloseButton();
	   	clsBtn.setIcon(closeIcon);
	   	clsBtn.addActionListener(listener);
	   	 panelRoot.add(clsBtn, new Rectangle(90,0,10,20));
	   	
    	
    	 JPanel panel = new JPanel(new CellLayout(new Dimension(400,600)));
         panel.setOpaque(false);
         
	   	
    	JPanel panelUp = LittlePanelDesignerTAM.getButton(8, "BusinessProcessForPopup");
	   	panelUp.setLayout(new CellLayout(new Dimension(100, 100)));
	    // The middle argument 4 follows getLF_OSM's 1, getLF_Fulf's 2 and getLF_Assurance's 3.
	    panelUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,4,1), new Rectangle(0,18,100,82));
	    panel.add(panelUp, AttributeProcess.getCellLayoutRectangle(8));
	    
	    JPanel panelMiddleUp = LittlePanelDesignerTAM.getButton(9, "BusinessProcessForPopup");
	   	panelMiddleUp.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleUp.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,4,2), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleUp, AttributeProcess.getCellLayoutRectangle(9));
	   	
	   	JPanel panelMiddleDown = LittlePanelDesignerTAM.getButton(10, "BusinessProcessForPopup");
	   	panelMiddleDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelMiddleDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,4,3), new Rectangle(0,25,100,75));
	   	panel.add(panelMiddleDown, AttributeProcess.getCellLayoutRectangle(10));
	   	
	   	JPanel panelDown = LittlePanelDesignerTAM.getButton(11, "BusinessProcessForPopup");
	   	panelDown.setLayout(new CellLayout(new Dimension(100, 100)));
	   	panelDown.add(LittlePanelDesignerTAM.getLitlePanelDesignToLifeCycleV4_0(2,4,4), new Rectangle(0,25,100,75));
	   	panel.add(panelDown, AttributeProcess.getCellLayoutRectangle(11));
	   	
   		panelRoot.add(panel, new Rectangle(0,45,100,555));
   		
   	   
  		return panelRoot;
    }

	/**
	 * Stores the listener for close buttons made afterwards; buttons already built keep the value
	 * they were given.
	 */
	public static void setCloseButtonActionListener(ActionListener listener)
	{
		// The class name is needed because the parameter hides the static field of the same name.
		LifeCycleDesignerTAM.listener = listener;
	}

	/**
	 * This handler and the four below are empty, so registering an instance as a mouse listener
	 * has no effect.
	 */
	public void mouseClicked(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}

	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseReleased(MouseEvent e) {
		
	}
}
