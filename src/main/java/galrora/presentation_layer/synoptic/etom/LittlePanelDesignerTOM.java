/*
 * Builds small Swing panels that place process-entity labels in fixed rectangles, choosing which
 * process ids appear and where from three integer selectors. Static setters store a shared mouse
 * listener and an id-to-label registry table, which later label construction reads. getButton
 * looks up each name through getProcessName, wraps it in a MultiTextPane and returns either that
 * label or a one-cell panel holding it. The type string passed to getButton decides the wrapping,
 * the line length, the border, the tooltip and whether the label is put in the registry.
 * setJPERegister must run before any build that registers labels, because getTitledButton and
 * several getButton types call put on the stored table.
 */
package galrora.presentation_layer.synoptic.etom;

import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.presentation_layer.synoptic.AttributeProcess;
import galrora.resources.gui.GUIConfSupplier;
import galrora.utils.report.Hierarchycalculator;

import border.ShadowBorderPanel;

import java.awt.Color;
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

public class LittlePanelDesignerTOM
{

    /**
     * Shared by every label built after it is set: getButton and getTitledButton attach it when
     * the label is created. While it stays null, labels get no mouse listener, and replacing it
     * later does not change labels already built.
     */
    public static MouseListener listenerMouse = null;
    public static ActionListener listenerAction = null;
    /**
     * Raw table from an Integer process id to the MultiTextPane last registered for that id.
     * Building two labels with the same id leaves only the later one in the table, because
     * Hashtable.put replaces the earlier value.
     */
    public static Hashtable htJPERegister;
    public static Font font;

    /**
     * Constructeur<br>
     */
    public LittlePanelDesignerTOM()
    {
    }

    public static void setSubProcessFont(Font font)
    {

        LittlePanelDesignerTOM.font = font;

    }

    /**
     * Only labels created after this call receive the new listener, since the listener is attached
     * once, at construction, inside getButton and getTitledButton.
     */
    public static void setMouseListener(MouseListener listener)
    {

        listenerMouse = listener;

    }

    public static void setActionListener(ActionListener listener)
    {

        listenerAction = listener;

    }

    /**
     * Définit la table des JPE<br>
     * @param ht la table des JPE
     */

    public static void setJPERegister(Hashtable ht)
    {

        // Only the reference is stored, so every label registered afterwards lands in the caller's
        // own Hashtable. Passing null here makes the next registering build fail with a
        // NullPointerException on put.
        htJPERegister = ht;

    }

    /**
     * Retourne le design du panel selon la proc.area et le lifecycle<br>
     * @param p proc area
     * @param l liefcycle
     * @return
     */
    public static JPanel getLitlePanelDesign(int p, int l, int businessProcess)
    {

        // Always delegates to the V4_0 builder, so the ITIL and lifecycle layouts are reached only
        // by calling those methods directly.
        return getLitlePanelDesignV4_0(p, l, businessProcess);

    }

    /**
     * Never returns null, so callers can run String methods such as replace on the result. A
     * missing entity gives "process not found " plus the id; for example, id 999 absent from the
     * repository gives "process not found 999". An entity whose name is null gives "null on 999".
     */
    public static String getProcessName(int pe)
    {
        String processName = "";

        // The repository is a singleton, so every lookup in this class reads the same process
        // store.
        PE_Repository rep = PE_Repository.getInstance();
        ProcessEntity peObject = rep.getProcessEntity(pe);
        if (peObject != null)
        {
        	processName = peObject.getName();        	
        }
        else {
        	processName = "process not found "+pe;
        }

        // Catches an entity that exists but has no name, so the concatenated placeholder replaces
        // a null before it reaches MultiTextPane.
        if (processName == null)
        {
        	processName = "null on "+pe;
        }
        
        return processName;
    }

    // -----------------------------------------------------------------------------------------------------------------------------
    // ITIL
    // -----------------------------------------------------------------------------------------------------------------------------

    public static JPanel getLitlePanelDesignITIL(int p, int l, int businessProcess)
    {

        // The GridBagLayout given to the constructor is replaced on the next line, so only the
        // CellLayout governs placement. Every Rectangle added below lies inside its 100-by-100
        // Dimension; for example, (25, 20, 25, 80) covers x 25 to 50 and y 20 to 100.
        JPanel panelRoot = new JPanel(new GridBagLayout());
        panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
        panelRoot.setOpaque(false);

        // Only p equal to 3 adds anything, and l is ignored. Any other p, or a businessProcess
        // other than 1, 2 or 3, returns the empty transparent panel.
        if (p == 3)
        {

            if (businessProcess == 1)
            {
                // Two 25-wide columns at x 25 and x 50 leave the bands 0–25 and 75–100 empty,
                // which centres the pair. The top 20 units stay free in every case of this method.
                panelRoot.add(getButton(416, "LittlePanelITIL", ""), new Rectangle(25, 20, 25, 80));
                panelRoot.add(getButton(423, "LittlePanelITIL", ""), new Rectangle(50, 20, 25, 80));
            }
            if (businessProcess == 2)
            {
                // Three columns of width 33 start at x 0, 33 and 66, so the last one ends at 99
                // rather than 100.
                panelRoot.add(getButton(420, "LittlePanelITIL", ""), new Rectangle(0, 20, 33, 80));
                panelRoot.add(getButton(421, "LittlePanelITIL", ""), new Rectangle(33, 20, 33, 80));
                panelRoot.add(getButton(422, "LittlePanelITIL", ""), new Rectangle(66, 20, 33, 80));
            }
            if (businessProcess == 3)
            {
                // Five 20-wide columns; every column except the one at x 20 is split into two
                // 40-high cells (y 20–60 and 60–100), while id 425 fills its column at full
                // height.
                panelRoot.add(getButton(414, "LittlePanelITIL", ""), new Rectangle(0, 20, 20, 40));
                panelRoot.add(getButton(415, "LittlePanelITIL", ""), new Rectangle(0, 60, 20, 40));

                panelRoot.add(getButton(425, "LittlePanelITIL", ""), new Rectangle(20, 20, 20, 80));

                panelRoot.add(getButton(418, "LittlePanelITIL", ""), new Rectangle(40, 20, 20, 40));
                panelRoot.add(getButton(419, "LittlePanelITIL", ""), new Rectangle(40, 60, 20, 40));

                panelRoot.add(getButton(424, "LittlePanelITIL", ""), new Rectangle(60, 20, 20, 40));
                panelRoot.add(getButton(417, "LittlePanelITIL", ""), new Rectangle(60, 60, 20, 40));

                panelRoot.add(getButton(426, "LittlePanelITIL", ""), new Rectangle(80, 20, 20, 40));
                panelRoot.add(getButton(427, "LittlePanelITIL", ""), new Rectangle(80, 60, 20, 40));
            }
        }

        return panelRoot;

    }

    // -----------------------------------------------------------------------------------------------------------------------------
    // Version 4.0
    // -----------------------------------------------------------------------------------------------------------------------------

    public static JPanel getLitlePanelDesignV4_0(int p, int l, int businessProcess)
    {

        // Each selector level is tested with separate if statements rather than else chains, so
        // exactly one leaf can match for a given (p, businessProcess, l). A combination that
        // matches no leaf returns the empty transparent panel. For p 1 and 2 the leaf is chosen by
        // all three values; for p 3, l is ignored.
        JPanel panelRoot = new JPanel(new GridBagLayout());
        panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
        panelRoot.setOpaque(false);

        if (p == 1)
        {
            if (businessProcess == 1)
            {
                if (l == 1)
                {
                    // Each leaf installs a fresh CellLayout before adding, so the grid size is set
                    // per leaf; only the p 2, businessProcess 1, l 4 leaf uses a different
                    // Dimension.
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Two half-width cells side by side, each spanning y 20 to 90, leaving 20
                    // units above and 10 below.
                    panelRoot.add(getButton(26, "LittlePanel", ""), new Rectangle(0, 20, 50, 70));
                    panelRoot.add(getButton(27, "LittlePanel", ""), new Rectangle(50, 20, 50, 70));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(28, "LittlePanel", ""), new Rectangle(0, 20, 50, 70));
                    panelRoot.add(getButton(29, "LittlePanel", ""), new Rectangle(50, 20, 50, 70));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Three full-width rows stacked without gaps: y 0–25, 25–60 and 60–95.
                    panelRoot.add(getButton(30, "LittlePanel", ""), new Rectangle(0, 0, 100, 25));
                    panelRoot.add(getButton(31, "LittlePanel", ""), new Rectangle(0, 25, 100, 35));
                    panelRoot.add(getButton(32, "LittlePanel", ""), new Rectangle(0, 60, 100, 35));
                }
            }
            if (businessProcess == 2)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // A single cell with a 10-unit margin on every side, covering 10 to 90 on both
                    // axes. Most single-id leaves below use this same rectangle.
                    panelRoot.add(getButton(33, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(34, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(35, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
            }
            if (businessProcess == 3)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(36, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(37, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(38, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
            }
            if (businessProcess == 4)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(39, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(40, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(41, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
            }
        }

        if (p == 2)
        {
            if (businessProcess == 1)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // The single cell starts at y 20 and is 70 high, so it ends at 90 like the
                    // two-cell leaves of p 1.
                    panelRoot.add(getButton(42, "LittlePanel", ""), new Rectangle(10, 20, 80, 70));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Id 44 fills the left half at full height (x 0–50, y 0–100), while 43 and 45
                    // stack in the right half at y 0–50 and 50–100. The order of add calls does
                    // not follow the on-screen order.
                    panelRoot.add(getButton(43, "LittlePanel", ""), new Rectangle(50, 0, 50, 50));
                    panelRoot.add(getButton(44, "LittlePanel", ""), new Rectangle(0, 0, 50, 100));
                    panelRoot.add(getButton(45, "LittlePanel", ""), new Rectangle(50, 50, 50, 50));

                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Two rows inset by 2 units on each side (x 2–98), at y 10–40 and 45–90, with
                    // a 5-unit gap between them.
                    panelRoot.add(getButton(46, "LittlePanel", ""), new Rectangle(2, 10, 96, 30));
                    panelRoot.add(getButton(47, "LittlePanel", ""), new Rectangle(2, 45, 96, 45));

                }

                if (l == 4)
                {
                    // The grid is 135 high so that three 45-high rows fit: y 0–45, 45–90 and
                    // 90–135. The top row is one full-width cell; the two rows below are split in
                    // half.
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 135)));
                    panelRoot.add(getButton(313, "LittlePanel", ""), new Rectangle(0, 0, 100, 45));
                    panelRoot.add(getButton(314, "LittlePanel", ""), new Rectangle(0, 45, 50, 45));
                    // Right-hand cells are 49 wide from x 50, so they end at 99.
                    panelRoot.add(getButton(315, "LittlePanel", ""), new Rectangle(50, 45, 49, 45));
                    panelRoot.add(getButton(337, "LittlePanel", ""), new Rectangle(0, 90, 50, 45));
                    panelRoot.add(getButton(338, "LittlePanel", ""), new Rectangle(50, 90, 49, 45));

                }

            }

            if (businessProcess == 2)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(51, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(52, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Two stacked cells of 45 each from y 5, meeting at 50 and ending at 95.
                    panelRoot.add(getButton(53, "LittlePanel", ""), new Rectangle(2, 5, 96, 45));
                    panelRoot.add(getButton(54, "LittlePanel", ""), new Rectangle(2, 50, 96, 45));
                }
                if (l == 4)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(55, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
            }

            if (businessProcess == 3)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Id 386 sits directly under 56, each 45 high, at y 5–50 and 50–95.
                    panelRoot.add(getButton(56, "LittlePanel", ""), new Rectangle(10, 5, 80, 45));
                    panelRoot.add(getButton(386, "LittlePanel", ""), new Rectangle(10, 50, 80, 45));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(57, "LittlePanel", ""), new Rectangle(10, 15, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Rows of 47 from y 3 meet at 50 and end at 97.
                    panelRoot.add(getButton(58, "LittlePanel", ""), new Rectangle(2, 3, 96, 47));
                    panelRoot.add(getButton(59, "LittlePanel", ""), new Rectangle(2, 50, 96, 47));
                }
                if (l == 4)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(382, "LittlePanel", ""), new Rectangle(10, 15, 80, 80));
                }
            }

            if (businessProcess == 4)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(61, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(62, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Rows of 48 from y 0 and 49, so a one-unit gap separates them and the second
                    // ends at 97.
                    panelRoot.add(getButton(63, "LittlePanel", ""), new Rectangle(2, 0, 96, 48));
                    panelRoot.add(getButton(64, "LittlePanel", ""), new Rectangle(2, 49, 96, 48));
                }
                if (l == 4)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(65, "LittlePanel", ""), new Rectangle(10, 10, 80, 80));
                }
            }
        }

        // Unlike p 1 and 2, no CellLayout is reinstalled here, so the 100-by-100 grid set at the
        // top applies, and l is never read.
        if (p == 3)
        {
            if (businessProcess == 1)
            {

                panelRoot.add(getButton(67, "LittlePanel", ""), new Rectangle(0, 20, 25, 80));
                panelRoot.add(getButton(68, "LittlePanel", ""), new Rectangle(25, 20, 25, 80));
                panelRoot.add(getButton(69, "LittlePanel", ""), new Rectangle(50, 20, 25, 80));
                panelRoot.add(getButton(70, "LittlePanel", ""), new Rectangle(75, 20, 25, 80));
            }
            if (businessProcess == 2)
            {
                // Three 33-wide columns, each split into two 40-high cells at y 20–60 and 60–100.
                // Id 316 sits below 71; getButton abbreviates "Management" to "Mgt" for just these
                // two ids.
                panelRoot.add(getButton(71, "LittlePanel", ""), new Rectangle(0, 20, 33, 40));
                panelRoot.add(getButton(316, "LittlePanel", ""), new Rectangle(0, 60, 33, 40));
                panelRoot.add(getButton(72, "LittlePanel", ""), new Rectangle(33, 20, 33, 40));
                panelRoot.add(getButton(73, "LittlePanel", ""), new Rectangle(33, 60, 33, 40));
                panelRoot.add(getButton(74, "LittlePanel", ""), new Rectangle(66, 20, 33, 40));
                panelRoot.add(getButton(75, "LittlePanel", ""), new Rectangle(66, 60, 33, 40));
            }
            if (businessProcess == 3)
            {
                panelRoot.add(getButton(76, "LittlePanel", ""), new Rectangle(0, 20, 20, 80));
                panelRoot.add(getButton(77, "LittlePanel", ""), new Rectangle(20, 20, 20, 80));
                panelRoot.add(getButton(78, "LittlePanel", ""), new Rectangle(40, 20, 20, 80));
                panelRoot.add(getButton(79, "LittlePanel", ""), new Rectangle(60, 20, 20, 80));
                panelRoot.add(getButton(80, "LittlePanel", ""), new Rectangle(80, 20, 20, 80));
            }
            if (businessProcess == 4)
            {
                // Id 81 takes the left half from y 40 to 100, so 20 units sit empty above it,
                // while 82 and 83 stack on the right at y 20–60 and 60–100.
                panelRoot.add(getButton(81, "LittlePanel", ""), new Rectangle(0, 40, 50, 60));
                panelRoot.add(getButton(82, "LittlePanel", ""), new Rectangle(50, 20, 50, 40));
                panelRoot.add(getButton(83, "LittlePanel", ""), new Rectangle(50, 60, 50, 40));
            }
            if (businessProcess == 5)
            {
                panelRoot.add(getButton(84, "LittlePanel", ""), new Rectangle(0, 20, 33, 80));
                panelRoot.add(getButton(85, "LittlePanel", ""), new Rectangle(33, 20, 33, 80));
                panelRoot.add(getButton(86, "LittlePanel", ""), new Rectangle(66, 20, 33, 80));
            }
            if (businessProcess == 6)
            {
                // Five 20-wide columns at full height, except the fourth, at x 60, which is split
                // between 90 (y 20–60) and 91 (y 60–100).
                panelRoot.add(getButton(87, "LittlePanel", ""), new Rectangle(0, 20, 20, 80));
                panelRoot.add(getButton(88, "LittlePanel", ""), new Rectangle(20, 20, 20, 80));
                panelRoot.add(getButton(89, "LittlePanel", ""), new Rectangle(40, 20, 20, 80));
                panelRoot.add(getButton(90, "LittlePanel", ""), new Rectangle(60, 20, 20, 40));
                panelRoot.add(getButton(91, "LittlePanel", ""), new Rectangle(60, 60, 20, 40));
                panelRoot.add(getButton(92, "LittlePanel", ""), new Rectangle(80, 20, 20, 80));
            }
            if (businessProcess == 7)
            {
                // Id 97 fills the left third at full height; 93 to 96 form a two-by-two block in
                // the remaining two thirds.
                panelRoot.add(getButton(97, "LittlePanel", ""), new Rectangle(0, 20, 33, 80));
                panelRoot.add(getButton(93, "LittlePanel", ""), new Rectangle(33, 20, 33, 40));
                panelRoot.add(getButton(94, "LittlePanel", ""), new Rectangle(33, 60, 33, 40));
                panelRoot.add(getButton(95, "LittlePanel", ""), new Rectangle(66, 20, 33, 40));
                panelRoot.add(getButton(96, "LittlePanel", ""), new Rectangle(66, 60, 33, 40));
            }
        }
        return panelRoot;
    }

    // -----------------------------------------------------------------------------------------------------------------------------
    // Version 4.0 to LifeCycle Panel
    // -----------------------------------------------------------------------------------------------------------------------------

    public static JPanel getLitlePanelDesignToLifeCycleV4_0(int p, int l, int businessProcess)
    {

        // Same selectors and mostly the same rectangles as getLitlePanelDesignV4_0, but each label
        // is built with type "LittlePanelForPopup". Several p 2 leaves add extra ids as header and
        // footer bands. As there, the if statements are independent, so a combination matching no
        // leaf returns an empty transparent panel.
        JPanel panelRoot = new JPanel(new GridBagLayout());
        panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
        panelRoot.setOpaque(false);

        if (p == 1)
        {
            if (businessProcess == 1)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // The popup type shares the LittlePanel branch of getButton, so these cells
                    // also get the shadow border, the hierarchy tooltip and registration in
                    // htJPERegister.
                    panelRoot.add(getButton(26, "LittlePanelForPopup", ""), new Rectangle(0, 20, 50, 70));
                    panelRoot.add(getButton(27, "LittlePanelForPopup", ""), new Rectangle(50, 20, 50, 70));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(28, "LittlePanelForPopup", ""), new Rectangle(0, 20, 50, 70));
                    panelRoot.add(getButton(29, "LittlePanelForPopup", ""), new Rectangle(50, 20, 50, 70));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(30, "LittlePanelForPopup", ""), new Rectangle(0, 0, 100, 25));
                    panelRoot.add(getButton(31, "LittlePanelForPopup", ""), new Rectangle(0, 25, 100, 35));
                    panelRoot.add(getButton(32, "LittlePanelForPopup", ""), new Rectangle(0, 60, 100, 35));
                }
            }
            if (businessProcess == 2)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(33, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(34, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(35, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
            }
            if (businessProcess == 3)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(36, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(37, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(38, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
            }
            if (businessProcess == 4)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(39, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(40, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(41, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
            }
        }

        if (p == 2)
        {         
            if (businessProcess == 1)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(42, "LittlePanelForPopup", ""), new Rectangle(10, 20, 80, 70));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    
                    // Id 49 becomes a full-width header at y 0–20 and 50 a footer at y 80–100. The
                    // three middle ids are compressed into y 20–80: 44 on the left (20–80), 43 and
                    // 45 on the right (20–45 and 45–80).
                    panelRoot.add(getButton(49, "LittlePanelForPopup", ""), new Rectangle(0, 0, 100, 20));
                    panelRoot.add(getButton(43, "LittlePanelForPopup", ""), new Rectangle(50, 20, 50, 25));
                    panelRoot.add(getButton(44, "LittlePanelForPopup", ""), new Rectangle(0, 20, 50, 60));
                    panelRoot.add(getButton(45, "LittlePanelForPopup", ""), new Rectangle(50, 45, 50,35));
                    panelRoot.add(getButton(50, "LittlePanelForPopup", ""), new Rectangle(0, 80, 100,20));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    
                    panelRoot.add(getButton(49, "LittlePanelForPopup", ""), new Rectangle(0, 0, 100, 20));
                    // The middle rows shrink to fit between the header and footer: 46 at y 20–40
                    // and 47 at y 45–78.
                    panelRoot.add(getButton(46, "LittlePanelForPopup", ""), new Rectangle(2, 20, 96, 20));
                    panelRoot.add(getButton(47, "LittlePanelForPopup", ""), new Rectangle(2, 45, 96, 33));
                    panelRoot.add(getButton(50, "LittlePanelForPopup", ""), new Rectangle(0, 80, 100,20));
                }

                if (l == 4)
                {
                    // This leaf keeps the 100-by-100 grid instead of 100-by-135 by using 20-high
                    // rows: header, the full-width 313, the pairs 314/315 and 337/338, then
                    // footer, from y 0 to 100.
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(49, "LittlePanelForPopup", ""), new Rectangle(0, 0, 100, 20));
                    panelRoot.add(getButton(313, "LittlePanelForPopup", ""), new Rectangle(0, 20, 100, 20));
                    panelRoot.add(getButton(314, "LittlePanelForPopup", ""), new Rectangle(0, 40, 50, 20));
                    panelRoot.add(getButton(315, "LittlePanelForPopup", ""), new Rectangle(50, 40, 50, 20));
                    panelRoot.add(getButton(337, "LittlePanelForPopup", ""), new Rectangle(0, 60, 50, 20));
                    panelRoot.add(getButton(338, "LittlePanelForPopup", ""), new Rectangle(50, 60, 50, 20));
                    panelRoot.add(getButton(50, "LittlePanelForPopup", ""), new Rectangle(0, 80, 100,20));

                }

            }

            if (businessProcess == 2)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(51, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(52, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(53, "LittlePanelForPopup", ""), new Rectangle(2, 5, 96, 45));
                    panelRoot.add(getButton(54, "LittlePanelForPopup", ""), new Rectangle(2, 50, 96, 45));
                }
                if (l == 4)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(55, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
            }

            if (businessProcess == 3)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Two stacked 40-high cells at y 10–50 and 50–90, slightly smaller than in the
                    // non-popup layout.
                    panelRoot.add(getButton(56, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 40));
                    panelRoot.add(getButton(386, "LittlePanelForPopup", ""), new Rectangle(10, 50, 80, 40));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(57, "LittlePanelForPopup", ""), new Rectangle(5, 2, 85, 38));
                    // getButton with a LittlePanel type returns the wrapper panel whose only child
                    // is the label, added last in that method, so index 0 is the MultiTextPane and
                    // the cast holds. setLengthLine(30) then overrides the per-id line length that
                    // GUIConfSupplier gave during construction. This has to happen after getButton
                    // returns, because that method sets the length itself.
                    JPanel panel = getButton(60, "LittlePanelForPopup", "");
                    MultiTextPane jpe = (MultiTextPane) (panel.getComponent(0));
                    jpe.setLengthLine(30);
                    
                    
                    // Id 57 covers y 2–40 with a 5-unit left inset, and id 60 takes the full width
                    // below it at y 40–80.
                    panelRoot.add(panel, new Rectangle(0, 40, 100, 40));
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Three rows of 32 from y 1, 34 and 67, each inset by 2 on both sides; the
                    // third holds id 60 with its widened line.
                    panelRoot.add(getButton(58, "LittlePanelForPopup", ""), new Rectangle(2, 1, 96, 32));
                    panelRoot.add(getButton(59, "LittlePanelForPopup", ""), new Rectangle(2, 34, 96, 32));
                    JPanel panel = getButton(60, "LittlePanelForPopup", "");
                    MultiTextPane jpe = (MultiTextPane) (panel.getComponent(0));
                    jpe.setLengthLine(30);
                    
                    
                    panelRoot.add(panel, new Rectangle(2, 67, 96, 32));

                    
                    
                }
                if (l == 4)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Id 60 gets the same index-0 cast and 30-character line before being placed
                    // at y 30–70.
                    JPanel panel = getButton(60, "LittlePanelForPopup", "");
                    MultiTextPane jpe = (MultiTextPane) (panel.getComponent(0));
                    jpe.setLengthLine(30);                                        
                    
                    panelRoot.add(panel, new Rectangle(0, 30, 100, 40));
                    
                    // Id 382 sits above the 60 cell at y 0–27 even though it is added second; only
                    // the rectangles decide position here.
                    panelRoot.add(getButton(382, "LittlePanelForPopup", ""), new Rectangle(0, 0, 100, 27));
                }
            }

            if (businessProcess == 4)
            {
                if (l == 1)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(61, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 80));
                }
                if (l == 2)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // The main cell is 10 shorter than in the non-popup layout (y 10–80), so the
                    // full-width footer 66 fits at y 80–100.
                    panelRoot.add(getButton(62, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 70));
                    
                    panelRoot.add(getButton(66, "LittlePanelForPopup", ""), new Rectangle(0, 80, 100,20));
                    
                }
                if (l == 3)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    // Rows 63 (y 3–40) and 64 (y 40–80) sit above the footer 66, which is inset by
                    // 2 here rather than full width.
                    panelRoot.add(getButton(63, "LittlePanelForPopup", ""), new Rectangle(2, 3, 96, 37));
                    panelRoot.add(getButton(64, "LittlePanelForPopup", ""), new Rectangle(2, 40, 96, 40));                    
                    panelRoot.add(getButton(66, "LittlePanelForPopup", ""), new Rectangle(2, 80, 96,20));
                    
                }
                if (l == 4)
                {
                    panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
                    panelRoot.add(getButton(65, "LittlePanelForPopup", ""), new Rectangle(10, 10, 80, 70));
                    
                    panelRoot.add(getButton(66, "LittlePanelForPopup", ""), new Rectangle(0, 80, 100,20));
                    
                }
            }
        }

        if (p == 3)
        {
            if (businessProcess == 1)
            {

                panelRoot.add(getButton(67, "LittlePanelForPopup", ""), new Rectangle(0, 20, 25, 80));
                panelRoot.add(getButton(68, "LittlePanelForPopup", ""), new Rectangle(25, 20, 25, 80));
                panelRoot.add(getButton(69, "LittlePanelForPopup", ""), new Rectangle(50, 20, 25, 80));
                panelRoot.add(getButton(70, "LittlePanelForPopup", ""), new Rectangle(75, 20, 25, 80));
            }
            if (businessProcess == 2)
            {
                // Id 71 starts at y 0 here, not 20, so the left column covers 0–40 and 60–100 with
                // a 20-unit gap. Id 800 replaces 316 in the lower cell; since its id is neither 71
                // nor 316, getButton does not apply the "Mgt" shortening to it.
                panelRoot.add(getButton(71, "LittlePanelForPopup", ""), new Rectangle(0, 0, 33, 40));
                panelRoot.add(getButton(800, "LittlePanelForPopup", ""), new Rectangle(0, 60, 33, 40));
                panelRoot.add(getButton(72, "LittlePanelForPopup", ""), new Rectangle(33, 20, 33, 40));
                panelRoot.add(getButton(73, "LittlePanelForPopup", ""), new Rectangle(33, 60, 33, 40));
                panelRoot.add(getButton(74, "LittlePanelForPopup", ""), new Rectangle(66, 20, 33, 40));
                panelRoot.add(getButton(75, "LittlePanelForPopup", ""), new Rectangle(66, 60, 33, 40));
            }
            if (businessProcess == 3)
            {
                panelRoot.add(getButton(76, "LittlePanelForPopup", ""), new Rectangle(0, 20, 20, 80));
                panelRoot.add(getButton(77, "LittlePanelForPopup", ""), new Rectangle(20, 20, 20, 80));
                panelRoot.add(getButton(78, "LittlePanelForPopup", ""), new Rectangle(40, 20, 20, 80));
                panelRoot.add(getButton(79, "LittlePanelForPopup", ""), new Rectangle(60, 20, 20, 80));
                panelRoot.add(getButton(80, "LittlePanelForPopup", ""), new Rectangle(80, 20, 20, 80));
            }
            if (businessProcess == 4)
            {
                // Id 81 is 40 high here and ends at y 80, while the right-hand pair still ends at
                // 100.
                panelRoot.add(getButton(81, "LittlePanelForPopup", ""), new Rectangle(0, 40, 50, 40));
                panelRoot.add(getButton(82, "LittlePanelForPopup", ""), new Rectangle(50, 20, 50, 40));
                panelRoot.add(getButton(83, "LittlePanelForPopup", ""), new Rectangle(50, 60, 50, 40));
            }
            if (businessProcess == 5)
            {
                panelRoot.add(getButton(84, "LittlePanelForPopup", ""), new Rectangle(0, 20, 33, 80));
                panelRoot.add(getButton(85, "LittlePanelForPopup", ""), new Rectangle(33, 20, 33, 80));
                panelRoot.add(getButton(86, "LittlePanelForPopup", ""), new Rectangle(66, 20, 33, 80));
            }
            if (businessProcess == 6)
            {
                panelRoot.add(getButton(87, "LittlePanelForPopup", ""), new Rectangle(0, 20, 20, 80));
                panelRoot.add(getButton(88, "LittlePanelForPopup", ""), new Rectangle(20, 20, 20, 80));
                panelRoot.add(getButton(89, "LittlePanelForPopup", ""), new Rectangle(40, 20, 20, 80));
                panelRoot.add(getButton(90, "LittlePanelForPopup", ""), new Rectangle(60, 20, 20, 40));
                panelRoot.add(getButton(91, "LittlePanelForPopup", ""), new Rectangle(60, 60, 20, 40));
                panelRoot.add(getButton(92, "LittlePanelForPopup", ""), new Rectangle(80, 20, 20, 80));
            }
            if (businessProcess == 7)
            {
                panelRoot.add(getButton(97, "LittlePanelForPopup", ""), new Rectangle(0, 20, 33, 80));
                panelRoot.add(getButton(93, "LittlePanelForPopup", ""), new Rectangle(33, 20, 33, 40));
                panelRoot.add(getButton(94, "LittlePanelForPopup", ""), new Rectangle(33, 60, 33, 40));
                panelRoot.add(getButton(95, "LittlePanelForPopup", ""), new Rectangle(66, 20, 33, 40));
                panelRoot.add(getButton(96, "LittlePanelForPopup", ""), new Rectangle(66, 60, 33, 40));
            }
        }
        return panelRoot;

    }

    /**
     * Builds a borderless label in a transparent one-cell wrapper and always puts it into
     * htJPERegister, with no type argument involved. The registry must therefore be set first.
     * Fonts depend on the id range: 4 to 11 plain 12, 12 to 18 plain 11, anything else bold 12.
     * For example, id 3 is bold 12 and id 15 plain 11.
     */
    public static JPanel getTitledButton(int pe)
    {
        JPanel panelRoot = new JPanel(new GridLayout(1, 1));
        panelRoot.setOpaque(false);
        panelRoot.setFocusable(false);
        String processName = getProcessName(pe);
        // The initial line length comes from AttributeProcess, not from GUIConfSupplier as in most
        // getButton branches.
        int length = AttributeProcess.getStringLength(pe);
        MultiTextPane celabel = new MultiTextPane(processName, " ", length);
        celabel.setId(pe);
        celabel.setBorder(new EmptyBorder(0, 0, 0, 0));
        // Ids 3 and below keep the default vertical alignment of MultiTextPane; only larger ids
        // get the alternative value.
        if (pe > 3)
        {
            celabel.setVerticalAlignment(4);
        }
        // The key is boxed from the label's own id. Building a second titled button for the same
        // id replaces the first in the table.
        htJPERegister.put(new Integer(celabel.getId()), celabel);

        if (listenerMouse != null)
        {
            celabel.addMouseListener(listenerMouse);
        }

        celabel.setHorizontalAlignment(7);
        celabel.setTextAlignment(7);
        // The ranges do not overlap: the first branch covers 4 to 11, the second 12 to 18, and all
        // other ids, including 0 to 3 and 19 upward, get the bold font.
        if ((pe > 3) && (pe < 12))
        {
            celabel.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        else if ((pe > 11) && (pe < 19))
        {
            celabel.setFont(new Font("Arial", Font.PLAIN, 11));
        }
        else
        {

            celabel.setFont(new Font("Arial", Font.BOLD, 12));
        }

        panelRoot.add(celabel);
        return panelRoot;
    }

    /**
     * Crezation d'un JPE <br>
     * @param pe
     * @param type
     * @param typeGUI
     * @return
     */
    public static JPanel getButton(int pe, String type, String typeGUI)
    {

        // Builds one label and then branches on type. ProcessArea, BPPanelL2, ITILPanel,
        // LifeCycle, BusinessProcess and BusinessProcessForPopup return the bare MultiTextPane,
        // while every other type returns the one-cell wrapper holding it, so callers must know
        // which they get before casting. Labels are registered only for the four LittlePanel types
        // and for navigation_synoptic_PA. An unrecognised type falls through every check and
        // returns the wrapper with the label at its initial length.
        JPanel panelRoot = new JPanel(new GridLayout(1, 1));
        panelRoot.setOpaque(true);
        panelRoot.setFocusable(false);
        String processName = LittlePanelDesignerTOM.getProcessName(pe);

        // Only these two ids are shortened. A name such as "Service Management" becomes "Service
        // Mgt", while other ids keep the full word.
        if (pe == 71 || pe == 316)
        {
            processName = processName.replace("Management", "Mgt");
        }
        
        // Removes every literal "ITIL" substring for all ids and leaves the surrounding spaces.
        // For example, "ITIL Service Design" becomes " Service Design" with a leading space.
        processName = processName.replace("ITIL", "");
        
        // Starting line length from AttributeProcess. Most branches below replace it through
        // setLengthLine, but ProcessArea and unrecognised types keep this value.
        int length = AttributeProcess.getStringLength(pe);

        MultiTextPane celabel = new MultiTextPane(processName, " ", length);

        celabel.setId(pe);
        // The type string is stored on the label under client key "class" and can be read back
        // later with getClientProperty.
        celabel.putClientProperty("class", type);
        celabel.setId(pe);

        // The listener goes onto this first label, so every type keeps it, including the early
        // returns below.
        if (listenerMouse != null)
        {
            celabel.addMouseListener(listenerMouse);
        }

        // The earliest exit: no configured line length, no border and no registration, only double
        // buffering on the bare label.
        if (type.equals("ProcessArea"))
        {
            celabel.setDoubleBuffered(true);            
            return celabel;

        }
        else if (type.equals("BPPanelL2"))
        {
            // GUIConfSupplier gives a per-id line length for this type and for ITILPanel below;
            // both return the bare label without registering it.
            length = GUIConfSupplier.getInstance().getProcessLinesLength(pe);
            celabel.setLengthLine(length);
            return celabel;
        }
        else if (type.equals("ITILPanel"))
        {
            length = GUIConfSupplier.getInstance().getProcessLinesLength(pe);
            celabel.setLengthLine(length);
            return celabel;
        }
        else if (type.equals("BPTitledPanel"))
        {
            length = GUIConfSupplier.getInstance().getProcessLinesLength(pe);
            celabel.setLengthLine(length);
            panelRoot.setOpaque(false);
            celabel.setOpaque(false);

        }

        // The four LittlePanel variants share this branch: configured line length, a
        // ShadowBorderPanel border of 2 by 2 on a transparent wrapper, a hierarchy tooltip and
        // registration. Because this branch does not return, the method reaches the final add and
        // returns the wrapper.
        if (type.equals("LittlePanel") || type.equals("LittlePanelForPopup") || type.equals("LittlePanelITIL") || type.equals("LittlePanelForPopupITIL"))
        {
            length = GUIConfSupplier.getInstance().getProcessLinesLength(pe);
            celabel.setLengthLine(length);

            ShadowBorderPanel sbp = new ShadowBorderPanel(2, 2);

            panelRoot.setBorder(sbp);
            panelRoot.setOpaque(false);
            // idString is a single space placed after "bgcolor=" and after the name inside the
            // tooltip HTML.
            String idString = " ";
            idString = " ";
            Hierarchycalculator hc = Hierarchycalculator.getInstance();
            String hierarchy = hc.getHierarchy(pe);

            // With a hierarchy of "1.2" and the name "Plan", the tooltip reads "<html><body
            // bgcolor= yellow><font size=4>1.2 - Plan </font></body></html>". The name here has
            // already had any "ITIL" removed and, for ids 71 and 316, "Management" shortened.
            celabel.setToolTipText("<html><body bgcolor=" + idString + "yellow>" + "<font size=4>" + hierarchy + " - " + processName + idString + "</font>" + "</body></html>");

            htJPERegister.put(new Integer(celabel.getId()), celabel);
        }
        // Returns the bare label, so the wrapper and the background set on it on the next line are
        // not part of the result.
        if (type.equals("LifeCycle"))
        {
            panelRoot.setBackground(new Color(255, 255, 255, 100));
            celabel.setOpaque(true);

            // Only this exact typeGUI text gives a 30-character line; any other value, including
            // an empty one, gives 20.
            if (typeGUI.equals("role BP title button in popup lifecycle"))
            {
                length = 30;
            }
            else
            {
                length = 20;
            }

            celabel.setLengthLine(length);

            // Same id ranges as getTitledButton, but the default case is bold 11 instead of bold
            // 12.
            if ((pe > 3) && (pe < 12))
            {

                celabel.setFont(new Font("Arial", Font.PLAIN, 12));
            }
            else if ((pe > 11) && (pe < 19))
            {
                celabel.setFont(new Font("Arial", Font.PLAIN, 11));
            }
            else
            {
                celabel.setFont(new Font("Arial", Font.BOLD, 11));
            }

            // For the navigation view the text is replaced by its abbreviation from
            // getAbreviation, and the font is forced to bold 11 whatever the id range chose above.
            if (typeGUI.equals("navigation_synoptique"))
            {
                processName = getAbreviation(processName);
                celabel.putClientProperty("class", "LifeCycle");
                celabel.setMultiText(processName);
                celabel.setFont(new Font("Arial", Font.BOLD, 11));
            }
            return celabel;
        }

        // Both business-process types use a fixed 30-character line and return the bare label
        // without registration.
        if ((type.equals("BusinessProcess")) || (type.equals("BusinessProcessForPopup")))
        {
            celabel.setLengthLine(30);
            return celabel;
        }
        // Builds a second label from the abbreviated name and assigns it to celabel. The label
        // built at the top of the method, which already had the listener attached, is never added
        // to any container. The new label is registered, gets the listener, and uses fonts one
        // point smaller than getTitledButton: plain 11 for ids 4 to 11, plain 10 for 12 to 18,
        // bold 11 otherwise.
        if (type.equals("navigation_synoptic_PA"))
        {

            panelRoot.setOpaque(false);
            panelRoot.setFocusable(false);
            processName = getAbreviation(processName);

            // Line length is read again from AttributeProcess for the shortened text, not from
            // GUIConfSupplier.
            length = AttributeProcess.getStringLength(pe);
            celabel = new MultiTextPane(processName, " ", length);

            celabel.setId(pe);
            celabel.setBorder(new EmptyBorder(0, 0, 0, 0));
            if (pe > 3)
            {
                celabel.setVerticalAlignment(4);
            }
            htJPERegister.put(new Integer(celabel.getId()), celabel);

            if (listenerMouse != null)
            {
                celabel.addMouseListener(listenerMouse);
            }

            celabel.setHorizontalAlignment(7);
            celabel.setTextAlignment(7);
            if ((pe > 3) && (pe < 12))
            {

                celabel.setFont(new Font("Arial", Font.PLAIN, 11));
            }
            else if ((pe > 11) && (pe < 19))
            {
                celabel.setFont(new Font("Arial", Font.PLAIN, 10));
            }
            else
            {
                celabel.setFont(new Font("Arial", Font.BOLD, 11));
            }
        }

        // Reached by BPTitledPanel, the LittlePanel variants, navigation_synoptic_PA and any
        // unrecognised type. In each case the wrapper holds exactly one child, the label, which
        // the index-0 casts in the lifecycle layout rely on.
        panelRoot.add(celabel);
        return panelRoot;

    }

    /**
     * Splits the text on spaces and builds initials. The connectors "et", "and" and "y" become
     * "&", the listed articles and prepositions are dropped, a token that is exactly "(" is
     * skipped, and every other token adds its first character in upper case. Matching is exact and
     * case-sensitive, so "And" adds "A". An empty or all-space input returns an empty string. For
     * example, "Gestion de la Qualité" gives "GQ".
     */
    private static String getAbreviation(String sBuf)
    {
        String abreviation = "";
        StringTokenizer tokenizer = new StringTokenizer(sBuf, " ");
        while (tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();
            // Connector words are kept as "&" at first; the length check at the end decides
            // whether they survive.
            if (token.equals("et") || token.equals("and") || token.equals("y"))
            {
                abreviation = abreviation + "&";
            }
            else if (token.equals("en") || token.equals("de") || token.equals("las") || token.equals("los") || token.equals("la") || token.equals("del"))
            {
                abreviation = abreviation + "";
            }
            else if (token.equals("de") || token.equals("du") || token.equals("un") || token.equals("une") || token.equals("le") || token.equals("la") || token.equals("les"))
            {
                abreviation = abreviation + "";
            }
            else if (!token.equals("("))
            {
                // A token such as "(x" adds "(" because only a bare "(" is skipped. substring(0,
                // 1) is safe here because StringTokenizer never yields an empty token.
                abreviation = abreviation + token.substring(0, 1).toUpperCase();
            }

        }

        // The & characters count toward the limit. "Plan and Build" gives "P&B" (3 characters) and
        // is kept, while "Manage Service and Product Delivery" gives "MS&PD" (5 characters) and
        // becomes "MSPD".
        if (abreviation.length() > 4)
        {
            abreviation = abreviation.replaceAll("&", "");
        }
        return abreviation;
    }

}
