/*
 * Builds small Swing panels of process labels for the synoptic view. For a given area, cycle and
 * process number, one of the layout methods places a fixed set of process ids as rectangles inside
 * a CellLayout extent, which is mostly 100 by 100. Each label comes from getButton, which looks
 * the id up in the PE_Repository singleton for its name and UID, reshapes the text and styles it
 * according to a type string. getTitledButton and the navigation_synoptic_PA type also record
 * their label in the shared htJPERegister table, keyed by id. The static fields are shared state:
 * setMouseListener must run before labels are built for them to get the listener, and
 * setJPERegister must run before any call that registers a label.
 */
package galrora.presentation_layer.synoptic.tam;

import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.presentation_layer.synoptic.AttributeProcess;
import galrora.resources.gui.GUIConfSupplier;

import border.ShadowBorderPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import layout.CellLayout;

import widget.MultiTextPane;

public class LittlePanelDesignerTAM
 {
  /**
   * Attached to every label that getButton and getTitledButton build, but only when it is non-null
   * at build time; labels built before setMouseListener runs keep no listener, since nothing
   * attaches it later.
   */
  public static MouseListener listenerMouse = null;
  public static ActionListener listenerAction = null;
  /**
   * Shared id-to-label table filled by getTitledButton and by getButton's navigation_synoptic_PA
   * path. It stays null until setJPERegister runs, and either path then fails with a
   * NullPointerException on put. A later label with the same id replaces the earlier entry, as
   * Hashtable.put does.
   */
  public static Hashtable htJPERegister;
  public static Font font;
  /**
   * When true, getLitlePanelDesignV4_0 gives area 1, processes 1 and 2, cycle 3 the layouts that
   * include button 367. The popup layout method does not read this flag and always uses those
   * layouts.
   */
  public static boolean designForL1 = false;

  public LittlePanelDesignerTAM()
   {

   }

  public static void setSubProcessFont(Font f)
   {
    font = f;
   }

  public static void setMouseListener(MouseListener ml)
   {
    listenerMouse = ml;
   }

  public static void setActionListener(ActionListener al)
   {
    listenerAction = al;
   }


  public static void setJPERegister(Hashtable hjpe)
   {
    htJPERegister = hjpe;
   }

  /**
   * Forwards its arguments unchanged to getLitlePanelDesignV4_0, so callers get the inline layout
   * with labels typed LittlePanel.
   */
  public static JPanel getLitlePanelDesign(int idArea,int idCycle,int idProcess)
   {
   return getLitlePanelDesignV4_0(idArea,idCycle,idProcess);
   }

  /**
   * Returns a display name that is never null: the entity's name when the repository knows the id,
   * otherwise text built from the id, such as "process not found 26" if id 26 had no entity.
   */
  private static String getProcessName(int id)
   {
    String processName = "";
    PE_Repository rep = PE_Repository.getInstance();
    ProcessEntity pe = rep.getProcessEntity(id);
    if (pe != null)
     {
      processName = pe.getName();
     }
    else
     {
      processName = "process not found " + id;
     }
    // An entity whose name is null still yields a non-null string, so the String.replace calls in
    // getButton cannot fail on the result.
    if (processName == null)
     {
      processName = "null on " + id;
     }
    return processName;
   }


  /**
   * Picks a layout by idArea first, then idProcess, then idCycle. Each label is added with a
   * Rectangle of x, y, width and height in the units of the Dimension handed to CellLayout.
   * Combinations with no matching branch, such as idArea 4 or area 1, process 1, cycle 4, return
   * the panel with no children.
   */
  public static JPanel getLitlePanelDesignV4_0(int idArea,int idCycle,int idProcess)
   {
    // The GridBagLayout passed here is replaced on the next line, so the 100 by 100 CellLayout is
    // what places the children. Making the panel non-opaque lets the parent's background show
    // through.
    JPanel panelRoot = new JPanel(new GridBagLayout());
    panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
    panelRoot.setOpaque(false);

    // Most branches below install a fresh CellLayout; all of them use 100 by 100 except area 2,
    // process 1, cycle 4.
    if (idArea==1)
     {
      if (idProcess==1)
       {

        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          // Two half-width columns: button 26 spans x 0 to 50 and button 27 spans x 50 to 100,
          // each at full height.
          panelRoot.add(getButton(26,"LittlePanel"),new Rectangle(0,0,50,100));
          panelRoot.add(getButton(27,"LittlePanel"),new Rectangle(50,0,50,100));
         }

        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(28,"LittlePanel"),new Rectangle(0,0,100,100));
         }

        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          if (designForL1)
					 {
						// Five rows, each 20 high, fill the 100 height exactly (y 0, 20, 40, 60,
						// 80), which makes room for button 367.
						panelRoot.add(getButton(30,"LittlePanel"),new Rectangle(0,0,100,20));
					  panelRoot.add(getButton(31,"LittlePanel"),new Rectangle(0,20,100,20));
					  panelRoot.add(getButton(32,"LittlePanel"),new Rectangle(0,40,100,20));
					  panelRoot.add(getButton(364,"LittlePanel"),new Rectangle(0,60,100,20));
					  panelRoot.add(getButton(367,"LittlePanel"),new Rectangle(0,80,100,20));
					 }
          else
           {
						// Without designForL1 there is no row for 367. The last row is stretched
						// to 25, so the four rows cover y 0 to 85 and leave the bottom 15 units
						// empty.
						panelRoot.add(getButton(30,"LittlePanel"),new Rectangle(0,0,100,20));
						panelRoot.add(getButton(31,"LittlePanel"),new Rectangle(0,20,100,20));
						panelRoot.add(getButton(32,"LittlePanel"),new Rectangle(0,40,100,20));
						panelRoot.add(getButton(364,"LittlePanel"),new Rectangle(0,60,100,25));
           }

         }

       }

      if (idProcess==2)
       {

        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          // Inset by 10 at top and bottom: y 10 plus height 80 ends at 90, which centres the
          // single label vertically.
          panelRoot.add(getButton(33,"LittlePanel"),new Rectangle(0,10,100,80));
         }

        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(34,"LittlePanel"),new Rectangle(0,10,100,80));
         }

        if (idCycle==3)
         {
          panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          if (designForL1)
					 {
						// In the L1 variant, 367 spans the top half, and 35 and 365 sit side by
						// side in the bottom half.
						panelRoot.add(getButton(367,"LittlePanel"),new Rectangle(0,0,100,50));
					  panelRoot.add(getButton(35,"LittlePanel"),new Rectangle(0,50,50,50));
					  panelRoot.add(getButton(365,"LittlePanel"),new Rectangle(50,50,50,50));
					 }
          else
           {
						// The non-L1 variant drops 367 and gives 35 and 365 the inset band from y
						// 10 to 90.
						panelRoot.add(getButton(35,"LittlePanel"),new Rectangle(0,10,50,80));
						panelRoot.add(getButton(365,"LittlePanel"),new Rectangle(50,10,50,80));
           }
         }

       }

      if (idProcess==3)
       {

        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(36,"LittlePanel"),new Rectangle(0,0,100,100));
         }

        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(37,"LittlePanel"),new Rectangle(0,0,100,100));
         }

        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(38,"LittlePanel"),new Rectangle(0,0,50,100));
          panelRoot.add(getButton(366,"LittlePanel"),new Rectangle(50,0,50,100));
         }

       }

      // Process 4 of area 1 does not test idCycle, so every cycle value gets button 39, inset by
      // 10 on all sides.
      if (idProcess==4)
       {
				panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
        panelRoot.add(getButton(39,"LittlePanel"),new Rectangle(10,10,80,80));
       }
     }

    if (idArea==2)
     {
      if (idProcess==1)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          panelRoot.add(getButton(42,"LittlePanel"),new Rectangle(0,0,100,100));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(43,"LittlePanel"),new Rectangle(0,0,100,50));
          panelRoot.add(getButton(45,"LittlePanel"),new Rectangle(0,50,100,50));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(46,"LittlePanel"),new Rectangle(0,0,100,50));
          panelRoot.add(getButton(47,"LittlePanel"),new Rectangle(0,50,100,50));
         }
        if (idCycle==4)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,135)));
          panelRoot.add(getButton(313,"LittlePanel"),new Rectangle(0,0,100,45));
          panelRoot.add(getButton(314,"LittlePanel"),new Rectangle(0,45,50,35));
          panelRoot.add(getButton(315,"LittlePanel"),new Rectangle(0,80,50,55));
          panelRoot.add(getButton(337,"LittlePanel"),new Rectangle(50,45,50,90));
         }
       }

      if (idProcess==2)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          panelRoot.add(getButton(51,"LittlePanel"),new Rectangle(0,10,100,40));
          panelRoot.add(getButton(344,"LittlePanel"),new Rectangle(0,50,100,40));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          // Three rows of 33 end at 99, one unit short of the 100 extent.
          panelRoot.add(getButton(52,"LittlePanel"),new Rectangle(0,0,100,33));
          panelRoot.add(getButton(347,"LittlePanel"),new Rectangle(0,33,100,33));
          panelRoot.add(getButton(348,"LittlePanel"),new Rectangle(0,66,100,33));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          // Row heights 22, 22, 34 and 22 sum to 100; the third row, button 349, is the tall one.
          panelRoot.add(getButton(53,"LittlePanel"),new Rectangle(0,0,100,22));
          panelRoot.add(getButton(54,"LittlePanel"),new Rectangle(0,22,100,22));
          panelRoot.add(getButton(349,"LittlePanel"),new Rectangle(0,44,100,34));
          panelRoot.add(getButton(350,"LittlePanel"),new Rectangle(0,78,100,22));
         }
        if (idCycle==4)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          panelRoot.add(getButton(55,"LittlePanel"),new Rectangle(0,10,100,80));
         }
       }

      if (idProcess==3)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          // Four rows, each 25 high, fill the extent. All four cycles of process 3 use this row
          // pattern with different ids.
          panelRoot.add(getButton(56,"LittlePanel"),new Rectangle(0,0,100,25));
          panelRoot.add(getButton(351,"LittlePanel"),new Rectangle(0,25,100,25));
          panelRoot.add(getButton(352,"LittlePanel"),new Rectangle(0,50,100,25));
          panelRoot.add(getButton(353,"LittlePanel"),new Rectangle(0,75,100,25));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(57,"LittlePanel"),new Rectangle(0,0,100,25));
          panelRoot.add(getButton(354,"LittlePanel"),new Rectangle(0,25,100,25));
          panelRoot.add(getButton(355,"LittlePanel"),new Rectangle(0,50,100,25));
          panelRoot.add(getButton(356,"LittlePanel"),new Rectangle(0,75,100,25));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          // From top to bottom by y the ids are 359, 59, 358, 58, so they are not in ascending
          // order.
          panelRoot.add(getButton(359,"LittlePanel"),new Rectangle(0,0,100,25));
          panelRoot.add(getButton(59,"LittlePanel"),new Rectangle(0,25,100,25));
          panelRoot.add(getButton(358,"LittlePanel"),new Rectangle(0,50,100,25));
          panelRoot.add(getButton(58,"LittlePanel"),new Rectangle(0,75,100,25));
         }
        if (idCycle==4)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          panelRoot.add(getButton(360,"LittlePanel"),new Rectangle(0,0,100,25));
          panelRoot.add(getButton(361,"LittlePanel"),new Rectangle(0,25,100,25));
          panelRoot.add(getButton(362,"LittlePanel"),new Rectangle(0,50,100,25));
          panelRoot.add(getButton(363,"LittlePanel"),new Rectangle(0,75,100,25));
         }
       }

      if (idProcess==4)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          panelRoot.add(getButton(61,"LittlePanel"),new Rectangle(0,10,100,80));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(62,"LittlePanel"),new Rectangle(0,10,100,80));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          // The two rows span y 0 to 48 and 49 to 97, leaving a one-unit gap between them and
          // three units below.
          panelRoot.add(getButton(63,"LittlePanel"),new Rectangle(0,0,100,48));
          panelRoot.add(getButton(64,"LittlePanel"),new Rectangle(0,49,100,48));
         }
        if (idCycle==4)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100))); 
          panelRoot.add(getButton(65,"LittlePanel"),new Rectangle(10,10,80,80));
         }
       }
     }

    // Area 3 branches test only idProcess (1 to 7) and never call setLayout again, so idCycle is
    // ignored and the initial 100 by 100 CellLayout applies. No label starts above y 20.
    if (idArea==3)
     {
      if (idProcess==1)
       {
				// Four columns, each 25 wide, cover x 0 to 100.
				panelRoot.add(getButton(67,"LittlePanel"),new Rectangle(0,20,25,80));
        panelRoot.add(getButton(68,"LittlePanel"),new Rectangle(25,20,25,80));
        panelRoot.add(getButton(69,"LittlePanel"),new Rectangle(50,20,25,80));
        panelRoot.add(getButton(70,"LittlePanel"),new Rectangle(75,20,25,80));
       }

      if (idProcess==2)
       {
				// A grid of three columns and two rows. The columns start at x 0, 33 and 66, each
				// 33 wide, ending at 99; the rows run from y 20 to 60 and from 60 to 100.
				panelRoot.add(getButton(71,"LittlePanel"),new Rectangle(0,20,33,40));
        panelRoot.add(getButton(316,"LittlePanel"),new Rectangle(0,60,33,40));
        panelRoot.add(getButton(72,"LittlePanel"),new Rectangle(33,20,33,40));
        panelRoot.add(getButton(73,"LittlePanel"),new Rectangle(33,60,33,40));
        panelRoot.add(getButton(74,"LittlePanel"),new Rectangle(66,20,33,40));
        panelRoot.add(getButton(75,"LittlePanel"),new Rectangle(66,60,33,40));
       }

      if (idProcess==3)
       {
				panelRoot.add(getButton(76,"LittlePanel"),new Rectangle(0,20,20,80));
        panelRoot.add(getButton(77,"LittlePanel"),new Rectangle(20,20,20,80));
        panelRoot.add(getButton(78,"LittlePanel"),new Rectangle(40,20,20,80));
        panelRoot.add(getButton(79,"LittlePanel"),new Rectangle(60,20,20,80));
        panelRoot.add(getButton(80,"LittlePanel"),new Rectangle(80,20,20,80));
       }

      if (idProcess==4)
       {
				// Button 81 fills the left half from y 40 to 100, while 82 and 83 stack in the
				// right half at y 20 to 60 and 60 to 100.
				panelRoot.add(getButton(81,"LittlePanel"),new Rectangle(0,40,50,60));
        panelRoot.add(getButton(82,"LittlePanel"),new Rectangle(50,20,50,40));
        panelRoot.add(getButton(83,"LittlePanel"),new Rectangle(50,60,50,40));
       }

      if (idProcess==5)
       {
				panelRoot.add(getButton(84,"LittlePanel"),new Rectangle(0,20,33,80));
        panelRoot.add(getButton(85,"LittlePanel"),new Rectangle(33,20,33,80));
        panelRoot.add(getButton(86,"LittlePanel"),new Rectangle(66,20,33,80));
       }

      if (idProcess==6)
       {
				panelRoot.add(getButton(87,"LittlePanel"),new Rectangle(0,20,20,80));
        panelRoot.add(getButton(88,"LittlePanel"),new Rectangle(20,20,20,80));
        panelRoot.add(getButton(89,"LittlePanel"),new Rectangle(40,20,20,80));
        // The fourth of the five columns is split: 90 on top (y 20 to 60) and 91 below (y 60 to
        // 100).
        panelRoot.add(getButton(90,"LittlePanel"),new Rectangle(60,20,20,40));
        panelRoot.add(getButton(91,"LittlePanel"),new Rectangle(60,60,20,40));
        panelRoot.add(getButton(92,"LittlePanel"),new Rectangle(80,20,20,80));
       }

      if (idProcess==7)
       {
				// Button 97 takes the full-height left column; 93 and 94 split the middle column
				// into two rows, and 95 and 96 split the right column the same way.
				panelRoot.add(getButton(97,"LittlePanel"),new Rectangle(0,20,33,80));
        panelRoot.add(getButton(93,"LittlePanel"),new Rectangle(33,20,33,40));
        panelRoot.add(getButton(94,"LittlePanel"),new Rectangle(33,60,33,40));
        panelRoot.add(getButton(95,"LittlePanel"),new Rectangle(66,20,33,40));
        panelRoot.add(getButton(96,"LittlePanel"),new Rectangle(66,60,33,40));
       }

     }

    // Returned even when no branch matched, in which case it has no children.
    return panelRoot;

   }

  /**
   * Popup counterpart of getLitlePanelDesignV4_0, with the same branch structure. Labels are typed
   * LittlePanelForPopup, and several layouts differ as noted below.
   */
  public static JPanel getLitlePanelDesignToLifeCycleV4_0(int idArea,int idCycle,int idProcess)
   {
    JPanel panelRoot = new JPanel(new GridBagLayout());
    panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
    panelRoot.setOpaque(false);


    if (idArea==1)
     {
      if (idProcess==1)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          // Both halves are inset to y 20 through 90 here, where the inline layout uses the full
          // height.
          panelRoot.add(getButton(26,"LittlePanelForPopup"),new Rectangle(0,20,50,70));
          panelRoot.add(getButton(27,"LittlePanelForPopup"),new Rectangle(50,20,50,70));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(28,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          // This is always the five-row layout with 367, matching the inline method's designForL1
          // case.
          panelRoot.add(getButton(30,"LittlePanelForPopup"),new Rectangle(0,0,100,20));
          panelRoot.add(getButton(31,"LittlePanelForPopup"),new Rectangle(0,20,100,20));
          panelRoot.add(getButton(32,"LittlePanelForPopup"),new Rectangle(0,40,100,20));
          panelRoot.add(getButton(364,"LittlePanelForPopup"),new Rectangle(0,60,100,20));
          panelRoot.add(getButton(367,"LittlePanelForPopup"),new Rectangle(0,80,100,20));
         }
       }
      if (idProcess==2)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(33,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(34,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(367,"LittlePanelForPopup"),new Rectangle(0,0,100,50));
          panelRoot.add(getButton(35,"LittlePanelForPopup"),new Rectangle(0,50,50,50));
          panelRoot.add(getButton(365,"LittlePanelForPopup"),new Rectangle(50,50,50,50));
         }
       }
      if (idProcess==3)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(36,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(37,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(38,"LittlePanelForPopup"),new Rectangle(0,10,50,80));
          panelRoot.add(getButton(366,"LittlePanelForPopup"),new Rectangle(50,10,50,80));
         }
       }
      if (idProcess==4)
       {
        // Unlike the inline method, process 4 checks idCycle. Cycles 1 to 3 all give button 39
        // inset by 10; any other cycle value leaves the panel empty.
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(39,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(39,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(39,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
       }
     }
    if (idArea==2)
     {
      if (idProcess==1)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(42,"LittlePanelForPopup"),new Rectangle(10,20,80,70));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          // Cycles 2 to 4 of process 1 frame their content between button 49 on top (y 0 to 20)
          // and button 50 at the bottom (y 80 to 100), which the inline layouts lack.
          panelRoot.add(getButton(49,"LittlePanelForPopup"),new Rectangle(0,0,100,20));
          panelRoot.add(getButton(43,"LittlePanelForPopup"),new Rectangle(0,20,100,25));
          panelRoot.add(getButton(45,"LittlePanelForPopup"),new Rectangle(0,45,100,35));
          panelRoot.add(getButton(50,"LittlePanelForPopup"),new Rectangle(0,80,100,20));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(49,"LittlePanelForPopup"),new Rectangle(0,0,100,20));
          panelRoot.add(getButton(46,"LittlePanelForPopup"),new Rectangle(0,20,100,25));
          panelRoot.add(getButton(47,"LittlePanelForPopup"),new Rectangle(0,45,100,35));
          panelRoot.add(getButton(50,"LittlePanelForPopup"),new Rectangle(0,80,100,20));
         }
        if (idCycle==4)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          // The cycle-4 content is squeezed into y 20 to 80. On the left, 313 sits at 20 to 40,
          // 314 at 40 to 55 and 315 at 55 to 80; on the right, 337 spans 40 to 80.
          panelRoot.add(getButton(49,"LittlePanelForPopup"),new Rectangle(0,0,100,20));
          panelRoot.add(getButton(313,"LittlePanelForPopup"),new Rectangle(0,20,100,20));
          panelRoot.add(getButton(314,"LittlePanelForPopup"),new Rectangle(0,40,50,15));
          panelRoot.add(getButton(315,"LittlePanelForPopup"),new Rectangle(0,55,50,25));
          panelRoot.add(getButton(337,"LittlePanelForPopup"),new Rectangle(50,40,50,40));
          panelRoot.add(getButton(50,"LittlePanelForPopup"),new Rectangle(0,80,100,20));
         }
       }
      if (idProcess==2)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(51,"LittlePanelForPopup"),new Rectangle(0,10,100,40));
          panelRoot.add(getButton(344,"LittlePanelForPopup"),new Rectangle(0,50,100,40));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(52,"LittlePanelForPopup"),new Rectangle(0,0,100,33));
          panelRoot.add(getButton(347,"LittlePanelForPopup"),new Rectangle(0,33,100,33));
          panelRoot.add(getButton(348,"LittlePanelForPopup"),new Rectangle(0,66,100,33));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(53,"LittlePanelForPopup"),new Rectangle(0,0,100,22));
          panelRoot.add(getButton(54,"LittlePanelForPopup"),new Rectangle(0,22,100,22));
          panelRoot.add(getButton(349,"LittlePanelForPopup"),new Rectangle(0,44,100,34));
          panelRoot.add(getButton(350,"LittlePanelForPopup"),new Rectangle(0,78,100,22));
         }
        if (idCycle==4)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(55,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
       }
      if (idProcess==3)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(56,"LittlePanelForPopup"),new Rectangle(0,0,100,25));
          panelRoot.add(getButton(351,"LittlePanelForPopup"),new Rectangle(0,25,100,25));
          panelRoot.add(getButton(352,"LittlePanelForPopup"),new Rectangle(0,50,100,25));
          panelRoot.add(getButton(353,"LittlePanelForPopup"),new Rectangle(0,75,100,25));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100+20)));
          panelRoot.add(getButton(357,"LittlePanelForPopup"),new Rectangle(0,0,100,20));
          panelRoot.add(getButton(57,"LittlePanelForPopup"),new Rectangle(0,20,100,20));
          panelRoot.add(getButton(354,"LittlePanelForPopup"),new Rectangle(0,40,100,20));
          panelRoot.add(getButton(355,"LittlePanelForPopup"),new Rectangle(0,60,100,20));
          panelRoot.add(getButton(356,"LittlePanelForPopup"),new Rectangle(0,80,100,20));
          panelRoot.add(getButton(60,"LittlePanelForPopup"),new Rectangle(0,100,100,20));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100+20)));
          panelRoot.add(getButton(357,"LittlePanelForPopup"),new Rectangle(0,0,100,20));
          panelRoot.add(getButton(359,"LittlePanelForPopup"),new Rectangle(0,20,100,20));
          panelRoot.add(getButton(59,"LittlePanelForPopup"),new Rectangle(0,40,100,20));
          panelRoot.add(getButton(358,"LittlePanelForPopup"),new Rectangle(0,60,100,20));
          panelRoot.add(getButton(58,"LittlePanelForPopup"),new Rectangle(0,80,100,20));
          panelRoot.add(getButton(60,"LittlePanelForPopup"),new Rectangle(0,100,100,20));
         }
        if (idCycle==4)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          // Cycle 4 keeps the 100 extent with four rows, each 25 high, and button 60 takes the
          // last row where the inline layout shows 363.
          panelRoot.add(getButton(360,"LittlePanelForPopup"),new Rectangle(0,0,100,25));
          panelRoot.add(getButton(361,"LittlePanelForPopup"),new Rectangle(0,25,100,25));
          panelRoot.add(getButton(362,"LittlePanelForPopup"),new Rectangle(0,50,100,25));
          panelRoot.add(getButton(60,"LittlePanelForPopup"),new Rectangle(0,75,100,25));
         }
       }
      if (idProcess==4)
       {
        if (idCycle==1)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(61,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
        if (idCycle==2)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          // Here button 62 spans the full width (x 0 to 100, y 10 to 90), while 61 and 65 are
          // inset by 10 on every side.
          panelRoot.add(getButton(62,"LittlePanelForPopup"),new Rectangle(0,10,100,80));
         }
        if (idCycle==3)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(63,"LittlePanelForPopup"),new Rectangle(0,0,100,48));
          panelRoot.add(getButton(64,"LittlePanelForPopup"),new Rectangle(0,49,100,48));
         }
        if (idCycle==4)
         {panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
          panelRoot.add(getButton(65,"LittlePanelForPopup"),new Rectangle(10,10,80,80));
         }
       }

     }
    if (idArea==3)
     {
      if (idProcess==1)
       {
        panelRoot.add(getButton(67,"LittlePanelForPopup"),new Rectangle(0,20,25,80));
        panelRoot.add(getButton(68,"LittlePanelForPopup"),new Rectangle(25,20,25,80));
        panelRoot.add(getButton(69,"LittlePanelForPopup"),new Rectangle(50,20,25,80));
        panelRoot.add(getButton(70,"LittlePanelForPopup"),new Rectangle(75,20,25,80));

       }

      if (idProcess==2)
       {
        panelRoot.add(getButton(71,"LittlePanelForPopup"),new Rectangle(0,20,33,40));
        // Id 800 sits in the lower-left cell here, where the inline layout uses 316.
        panelRoot.add(getButton(800,"LittlePanelForPopup"),new Rectangle(0,60,33,40));
        panelRoot.add(getButton(72,"LittlePanelForPopup"),new Rectangle(33,20,33,40));
        panelRoot.add(getButton(73,"LittlePanelForPopup"),new Rectangle(33,60,33,40));
        panelRoot.add(getButton(74,"LittlePanelForPopup"),new Rectangle(66,20,33,40));
        panelRoot.add(getButton(75,"LittlePanelForPopup"),new Rectangle(66,60,33,40));
       }

      if (idProcess==3)
       {
        panelRoot.add(getButton(76,"LittlePanelForPopup"),new Rectangle(0,20,20,80));
        panelRoot.add(getButton(77,"LittlePanelForPopup"),new Rectangle(20,20,20,80));
        panelRoot.add(getButton(78,"LittlePanelForPopup"),new Rectangle(40,20,20,80));
        panelRoot.add(getButton(79,"LittlePanelForPopup"),new Rectangle(60,20,20,80));
        panelRoot.add(getButton(80,"LittlePanelForPopup"),new Rectangle(80,20,20,80));
       }

      if (idProcess==4)
       {
        // Button 81 is 40 high here (y 40 to 80) against 60 in the inline layout, so it ends 20
        // units above its neighbours 82 and 83.
        panelRoot.add(getButton(81,"LittlePanelForPopup"),new Rectangle(0,40,50,40));
        panelRoot.add(getButton(82,"LittlePanelForPopup"),new Rectangle(50,20,50,40));
        panelRoot.add(getButton(83,"LittlePanelForPopup"),new Rectangle(50,60,50,40));
       }

      if (idProcess==5)
       {
        panelRoot.add(getButton(84,"LittlePanelForPopup"),new Rectangle(0,20,33,80));
        panelRoot.add(getButton(85,"LittlePanelForPopup"),new Rectangle(33,20,33,80));
        panelRoot.add(getButton(86,"LittlePanelForPopup"),new Rectangle(66,20,33,80));
       }

      if (idProcess==6)
       {
        panelRoot.add(getButton(87,"LittlePanelForPopup"),new Rectangle(0,20,20,80));
        panelRoot.add(getButton(88,"LittlePanelForPopup"),new Rectangle(20,20,20,80));
        panelRoot.add(getButton(89,"LittlePanelForPopup"),new Rectangle(40,20,20,80));
        panelRoot.add(getButton(90,"LittlePanelForPopup"),new Rectangle(60,20,20,40));
        panelRoot.add(getButton(91,"LittlePanelForPopup"),new Rectangle(60,60,20,40));
        panelRoot.add(getButton(92,"LittlePanelForPopup"),new Rectangle(80,20,20,80));
       }

      if (idProcess==7)
       {
        panelRoot.add(getButton(97,"LittlePanelForPopup"),new Rectangle(0,20,33,80));
        panelRoot.add(getButton(93,"LittlePanelForPopup"),new Rectangle(33,20,33,40));
        panelRoot.add(getButton(94,"LittlePanelForPopup"),new Rectangle(33,60,33,40));
        panelRoot.add(getButton(95,"LittlePanelForPopup"),new Rectangle(66,20,33,40));
        panelRoot.add(getButton(96,"LittlePanelForPopup"),new Rectangle(66,60,33,40));
       }

     }

    // As in the inline method, unmatched combinations return a transparent panel with no children.
    return panelRoot;

   }

  /**
   * ITIL variant with labels typed LittlePanelITIL. Only idArea 3 with processes 1 to 3 produces
   * content, and idCycle is never read; any other area or process returns the empty panel.
   */
  public static JPanel getLitlePanelDesignITIL(int idArea,int idCycle,int idProcess)
   {
    JPanel panelRoot = new JPanel(new GridBagLayout());
    panelRoot.setLayout(new CellLayout(new Dimension(100,100)));
    panelRoot.setOpaque(false);

    if (idArea==3) {

      if (idProcess==1)
       {
        // Only the middle two quarters are used: 416 at x 25 to 50 and 423 at x 50 to 75, leaving
        // x 0 to 25 and 75 to 100 empty.
        panelRoot.add(getButton(416,"LittlePanelITIL"),new Rectangle(25,20,25,80));
        panelRoot.add(getButton(423,"LittlePanelITIL"),new Rectangle(50,20,25,80));
       }

      if (idProcess==2) {
        panelRoot.add(getButton(420,"LittlePanelITIL"),new Rectangle(0,20,33,80));
        panelRoot.add(getButton(421,"LittlePanelITIL"),new Rectangle(33,20,33,80));
        panelRoot.add(getButton(422,"LittlePanelITIL"),new Rectangle(66,20,33,80));
      }

      if (idProcess==3) {
        // Five columns, each 20 wide. Columns 1, 3, 4 and 5 are split into rows at y 20 to 60 and
        // 60 to 100, while 425 fills the second column, giving nine labels.
        panelRoot.add(getButton(414,"LittlePanelITIL"),new Rectangle(0,20,20,40));
        panelRoot.add(getButton(415,"LittlePanelITIL"),new Rectangle(0,60,20,40));
        panelRoot.add(getButton(425,"LittlePanelITIL"),new Rectangle(20,20,20,80));
        panelRoot.add(getButton(418,"LittlePanelITIL"),new Rectangle(40,20,20,40));
        panelRoot.add(getButton(419,"LittlePanelITIL"),new Rectangle(40,60,20,40));
        panelRoot.add(getButton(424,"LittlePanelITIL"),new Rectangle(60,20,20,40));
        panelRoot.add(getButton(417,"LittlePanelITIL"),new Rectangle(60,60,20,40));
        panelRoot.add(getButton(426,"LittlePanelITIL"),new Rectangle(80,20,20,40));
        panelRoot.add(getButton(427,"LittlePanelITIL"),new Rectangle(80,60,20,40));
      }
    }

    return panelRoot;

   }


  /**
   * Wraps a single MultiTextPane for the id in a transparent, non-focusable one-cell GridLayout
   * panel. Unlike getButton, it registers the pane in htJPERegister, so setJPERegister must have
   * run first.
   */
  public static JPanel getTitledButton(int id)
   {
    JPanel panelRoot = new JPanel(new GridLayout(1,1));
    panelRoot.setOpaque(false);
    panelRoot.setFocusable(false);
    String processName = getProcessName(id);
    // The line length comes from AttributeProcess for this id rather than getButton's fixed 150.
    int size=AttributeProcess.getStringLength(id);
    MultiTextPane celabel = new MultiTextPane(processName," ",size);
    celabel.setId(id);
    celabel.setBorder(new EmptyBorder(0,0,0,0));
    // Ids of 3 or less keep the pane's default vertical alignment; larger ids get the value 4.
    if (id>3)
		 {celabel.setVerticalAlignment(4);}
    // Keyed by the id read back from the pane, which is the one set by setId above. A later label
    // with the same id replaces this entry.
    htJPERegister.put(new Integer(celabel.getId().intValue()),celabel);
    if (listenerMouse!=null) {celabel.addMouseListener(listenerMouse);}
    // Horizontal alignment and text alignment are both set to the value 7 for every id.
    celabel.setHorizontalAlignment(7);
    celabel.setTextAlignment(7);
    // Font bands: ids 4..11 are plain 12, ids 12..18 are plain 11, and every other id, including
    // 0..3, is bold 12.
    if (id>3 && id<12)
		 {
      celabel.setFont(new Font("Arial",Font.PLAIN,12));
		 }
    else if (id>11 && id<19)
		 {
      celabel.setFont(new Font("Arial",Font.PLAIN,11));
		 }
    else
		 {
      celabel.setFont(new Font("Arial",Font.BOLD,12));
		 }

    panelRoot.add(celabel);
    return panelRoot;
   }



  /**
   * Builds a rounded MultiTextPane labelled with the id's process name, then styles it by type.
   * Every path returns a MultiTextPane: the one built first for all types except
   * navigation_synoptic_PA, which gets a freshly built abbreviated pane. Unknown types reach the
   * last else and get only the common setup.
   */
  public static JPanel getButton(int id, String type)
  {
  JPanel panelRoot = new JPanel(new GridLayout(1,1));
  panelRoot.setOpaque(true);
  panelRoot.setFocusable(false);
  String processName = getProcessName(id);
// Only ids 71 and 316 shorten "Management" to "Mgt", and the replace changes every occurrence in
// the name.
if ((id==71) || (id==316) )
   processName = processName.replace("Management","Mgt"); 
   
   // Every name loses each literal "ITIL". A name such as "ITIL Service Desk" keeps the following
   // space as a leading blank, " Service Desk".
   processName = processName.replace("ITIL",""); 
   // 150 is the line length given to the pane. The LittlePanel types later pass the same value to
   // setLengthLine, while ITILPanel overwrites it from configuration.
   int length=150;
  MultiTextPane celabel = new MultiTextPane(processName," ",length);
  celabel.setRoundedRectangle(true);
  celabel.setId(id);
  // The type string is stored under the client property "class", where other code can read it back
  // with getClientProperty.
  celabel.putClientProperty("class",type);
  // The repository is queried again, this time for the UID. A missing entity leaves the prefix
  // empty, so the tooltip shows just the name.
  PE_Repository rep = PE_Repository.getInstance();
  ProcessEntity pe = rep.getProcessEntity(id);
  String idString = "";
  if (pe != null)
    idString =  pe.getUID() + " - ";
  // The tooltip is HTML on a yellow background. With a UID of 12 and the name "X", the visible
  // text is "12 - X" at font size 4.
  celabel.setToolTipText("<html><body bgcolor=\"yellow\"><font size=4>"+idString + processName+"</font>"+"</body></html>");
  if (listenerMouse!=null) {celabel.addMouseListener(listenerMouse);}


  // ProcessArea, BPPanelL2 and ITILPanel return at once; the remaining types continue through the
  // chain below.
  if (type.equals("ProcessArea"))
    {
      celabel.setDoubleBuffered(true);
      return celabel;
   }
  else if (type.equals("BPPanelL2"))
     {
      return celabel;
    }

  else if (type.equals("ITILPanel"))
	 {
    // ITILPanel takes its line length per id from GUIConfSupplier, replacing the 150 set above.
    length=(GUIConfSupplier.getInstance().getProcessLinesLength(id));
    celabel.setLengthLine(length);
    return celabel;
    }

  else
 if ((type.equals("LittlePanel")) || (type.equals("LittlePanelForPopup")) ||
		    (type.equals("LittlePanelITIL")) || (type.equals("LittlePanelForPopupITIL")))
		{
     // No return happens here for the four LittlePanel types. Execution continues to the LifeCycle
     // test and the chain after it, none of which match, so the final else returns celabel with
     // line length 150.
     celabel.setLengthLine(length);
     panelRoot.setBorder(new ShadowBorderPanel(2,2));
     panelRoot.setOpaque(false);

  }

   if (type.equals("LifeCycle"))
		{
		 // LifeCycle fonts follow getTitledButton's bands except for the fallback, which is bold
		 // 11 instead of bold 12.
		 if (id>3 && id<12)
		  {celabel.setFont(new Font("Arial",Font.PLAIN,12)); }
		 else if (id>11 && id<19)
		  {celabel.setFont(new Font("Arial",Font.PLAIN,11)); }
		 else
		  {celabel.setFont(new Font("Arial",Font.BOLD,11)); }
  // Returns without calling setLengthLine, so the constructor's length of 150 stands.
  return celabel;
   }

  else
    if ((type.equals("BusinessProcess")) || (type.equals("BusinessProcessForPopup")))
     {
      // Business-process labels wrap at a line length of 30 instead of 150.
      celabel.setLengthLine(30);
      return celabel;
    }

  else 
  if (type.equals("navigation_synoptic_PA"))
		{
    panelRoot.setOpaque(false);
    panelRoot.setFocusable(false);

     // The abbreviation is built from the name after the Management and ITIL replacements; for
     // example, "Research and Development" becomes "R&D".
     processName = getAbreviation(processName);
     length=AttributeProcess.getStringLength(id);

    // A new pane replaces celabel, so the returned label has none of the earlier setup: no rounded
    // corners, tooltip or "class" property. Its line length comes from AttributeProcess.
    celabel = new MultiTextPane(processName," ",length);
    celabel.setId(id);
    celabel.setBorder(new EmptyBorder(0,0,0,0));
    if (id>3)
		   {celabel.setVerticalAlignment(4);}
    // Registered like getTitledButton's label, so this type also needs setJPERegister to have run.
    htJPERegister.put(new Integer(celabel.getId().intValue()),celabel);
    if (listenerMouse!=null) {celabel.addMouseListener(listenerMouse);}
    celabel.setHorizontalAlignment(7);
    celabel.setTextAlignment(7);
    // The font bands match getTitledButton's, each one point smaller: plain 11, plain 10 and bold
    // 11.
    if (id>3 && id<12)
		   {
      celabel.setFont(new Font("Arial",Font.PLAIN,11));
		   }
    else if (id>11 && id<19)
		   {
      celabel.setFont(new Font("Arial",Font.PLAIN,10));
		   }
    else
		   {
      celabel.setFont(new Font("Arial",Font.BOLD,11));
		   }

    return celabel;

  }

  else
     return celabel;
  }
  
  // Builds an abbreviation from the initials, skipping articles; conjunctions become "&" for short results
  private static String getAbreviation(String sBuf) {
			String abreviation="";
			// Tokens are split on spaces and empty tokens are dropped, so leading or repeated
			// blanks, such as one left by removing "ITIL", add no letters.
			StringTokenizer st = new StringTokenizer(sBuf," ");
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				// Matching is exact and case-sensitive, so "And" or "AND" is not treated as a
				// conjunction and contributes "A".
				if(token.equals("et") || token.equals("and") ||token.equals("y")){
					abreviation += "&";
				}else if(token.equals("en") || token.equals("de") ||token.equals("las") ||
					token.equals("los") ||token.equals("la") ||token.equals("del")){
					// Articles and prepositions add nothing. "de" and "la" appear in both lists,
					// and this first list catches them.
					abreviation += "";
				}else if(token.equals("de") || token.equals("du") || token.equals("un") || token.equals("une") || token.equals("le") || token.equals("la") || token.equals("les")){ 
          abreviation += ""; 
        	}else if(!token.equals("(")){
					// Any other token adds its first character in upper case. A token such as "(x"
					// adds "(", since only a bare "(" is skipped.
					abreviation += token.substring(0,1).toUpperCase();
				}
			}
			// The length count includes the ampersands. "A and B and C" gives "A&B&C", which is 5
			// characters, so the result becomes "ABC"; "R&D", at 3 characters, keeps its
			// ampersand.
			if(abreviation.length()> 4 ){
				abreviation=abreviation.replaceAll("&","");
			}
			// An empty or all-blank name returns the empty string.
			return abreviation;
		}
}
