/*
 * Side panel, created once through getInstance, that offers two toggle buttons for browsing by BP
 * or by LC and a searchable combo of process names and UIDs. Building the panel registers it as a
 * process-browser listener with GUIManager. processSelected then enables or disables the two
 * buttons by the entity's type and mirrors GUIManager's browse mode into their selected state.
 * Button clicks go back to GUIManager, and the Select button turns the typed text into a
 * ProcessBrowserEvent for each entity whose name or UID matches. refreshAutoCompleteCombo rebuilds
 * the combo list from PE_Repository.
 */
package galrora.presentation_layer.steptree;

import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.GUIManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import layout.CellLayout;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

public class LifeCycleChoicePanel
    extends JPanel
    implements IProcessBrowserEventListener,
               ActionListener {

  /**
   * Filled by getInstance; because the constructor is private, this field holds the only instance.
   */
  private static LifeCycleChoicePanel instance;

  private JButton browseByBP;
  private JButton browseByLC;
  private JComboBox selectCombo;
  private JButton selectProcess;
  private JLabel jlbLC;
  /**
   * Written only by designGUIOld; designGUI never creates this label.
   */
  private JLabel jlbBP;

  private JLabel jlbTitleLC;

  private JLabel jlbTitleBP;

  private JPanel jTop;

  private boolean displayButtons = false;



  /**
   * Registers with GUIManager first, then builds the components that processSelected and
   * selectSensButtons use.
   */
  private LifeCycleChoicePanel() {
    GUIManager.getInstance().addProcessBrowserEventListener(this);
    designGUI();
  }
  private void designGUI(){
      // The layout is given a 100 by 100 space, and panelRoot is later added with the rectangle
      // (0,0,100,100), so the single grid panel covers all of it.
      this.setLayout(new CellLayout(new Dimension(100,100)));
      this.setOpaque(true);
      this.setBackground(Color.white);
      
      this.setBorder(new EmptyBorder(2,2,2,2));
      
      JPanel panelRoot = new JPanel(new GridBagLayout());
           panelRoot.setOpaque(true);
           panelRoot.setBackground(Color.white);
      GridBagConstraints gbc = new GridBagConstraints();
      
      /* ROW 1 = Order by BUSINESS PROCESS */
      /* Order by Business Process Picture Button */
        gbc.gridx = 0;
        // Row 0 holds the BP button and its title, and row 1 holds the LC button and its title.
        // Each button uses an off GIF as its normal icon and an active GIF as its selected icon,
        // and its preferred size comes from the normal icon.
        gbc.gridy = 0;
        gbc.insets = new Insets(2,2,2,2);
        browseByBP = new JButton();
        browseByBP.setBorder(new EmptyBorder(2,2,2,2));
        browseByBP.addActionListener(this);
        // Paths resolve relative to this class's package, so the images must sit in an img folder
        // beside it; a missing file yields a null URL.
        URL url = this.getClass().getResource("img/byBP_off.gif");
        browseByBP.setIcon(new ImageIcon(url));
        url = this.getClass().getResource("img/byBP_actif.gif");
        browseByBP.setSelectedIcon(new ImageIcon(url));
        browseByBP.setPreferredSize(new Dimension(browseByBP.getIcon().getIconWidth(),
            browseByBP.getIcon().getIconHeight()));
        browseByBP.setToolTipText(MsgManager.getInstance().getLabel("BusinessProcess"));

        panelRoot.add(browseByBP,gbc);
        gbc.gridx++;
        gbc.insets = new Insets(2,5,2,0);
        jlbTitleBP = new JLabel(MsgManager.getInstance().getLabel("Order by BusinessProcess"));
        jlbTitleBP.setFont(new Font("Arial",Font.PLAIN,12));

        panelRoot.add(jlbTitleBP,gbc);
      
      /* ROW 2 = Order by LIFE CYCLE */
      /* Order by LifeCycle Picture Button */
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets= new Insets(2,2,2,2);
        browseByLC = new JButton();
        browseByLC.setBorder(new EmptyBorder(2,2,2,2));
        url = this.getClass().getResource("img/byLC_off.gif");
        browseByLC.addActionListener(this);
        browseByLC.setIcon(new ImageIcon(url));
        url = this.getClass().getResource("img/byLC_actif.gif");
        browseByLC.setSelectedIcon(new ImageIcon(url));
        browseByLC.setPreferredSize(new Dimension(browseByLC.getIcon().getIconWidth(),
            browseByLC.getIcon().getIconHeight()));
        browseByLC.setToolTipText(MsgManager.getInstance().getLabel("LifeCycle(s)"));

        panelRoot.add(browseByLC,gbc);

          gbc.gridx++;
          // LINE_START stays set on gbc for every component added after this, including the search
          // caption, the combo and the Select button.
          gbc.anchor = GridBagConstraints.LINE_START;
          gbc.insets = new Insets(2,5,2,0);
        jlbTitleLC = new JLabel(MsgManager.getInstance().getLabel("Order by LifeCycle"));
        jlbTitleLC.setFont(new Font("Arial",Font.PLAIN,12));
        panelRoot.add(jlbTitleLC,gbc);
        // setTitles writes the titles of the selection below the life-cycle title.
        gbc.gridy = 2;
        // The spaces make the label reserve width before setTitles fills it. gridx is still 1
        // here, which places the label under the LC title in row 2.
        jlbLC = new JLabel("                    ");
        jlbLC.setFont(new Font("Arial",Font.PLAIN,12));
        panelRoot.add(jlbLC,gbc);
        
        
        
      /* ROW 3 = Select behavior Process by Combo*/
        /*Choose a process Text*/
          gbc.gridx = 2;
          gbc.gridy = 0;
          gbc.gridwidth = 2;
          // The 40-pixel left inset sets the search block apart from the browse buttons, and
          // gridwidth 2 lets the caption span the combo and Select columns below it.
          gbc.insets = new Insets(2,40,2,0);
    	  JLabel label = new JLabel("Look for a process by its UID or its Name:");
    	    	  label.setFont(new Font("Arial",Font.PLAIN,12));
    	  panelRoot.add(label,gbc);
        
        /* Choose a process Select zone J Combo box + button Select*/
          gbc.gridx = 2;
          gbc.gridy = 1;
          gbc.insets = new Insets(2,40,2,0);
          gbc.gridwidth = 1;
          
          
          
          // Each entity adds two entries, its name and its UID, and the merged list is sorted in
          // natural String order, so three entities give six entries. A name equal to another
          // entity's UID gives two identical entries.
          Enumeration<ProcessEntity> enumeration = PE_Repository.getInstance().getAllPE();
          Vector vector = new Vector();
          
          while (enumeration.hasMoreElements()){
        	  ProcessEntity pe = enumeration.nextElement();
        	  vector.add(pe.getName());
        	  vector.add(pe.getUID());
          }    
          Collections.sort(vector);
          selectCombo = new JComboBox(vector);
          selectCombo.setEditable(true);
          // The combo must stay editable so the user can type text that actionPerformed compares
          // against names and UIDs; setEditable is called both before and after decoration.
          AutoCompleteDecorator.decorate(selectCombo);
          selectCombo.setEditable(true);
          selectCombo.setPreferredSize(new Dimension(230,22));
          panelRoot.add(selectCombo,gbc);
        
          gbc.gridx = 3;
          gbc.gridy = 1;
          gbc.gridwidth = 1;
          gbc.insets = new Insets(2,2,2,0);

          selectProcess = new JButton("Select");
          selectProcess.addActionListener(this);
          panelRoot.add(selectProcess,gbc);
          
          // The empty label in column 4 takes all extra width through weightx 1.0, keeping the
          // other columns packed to the left.
          gbc.gridx = 4;
          gbc.gridy = 0;
          gbc.weightx = 1.0;
          panelRoot.add(new JLabel(),gbc);
      
      
      
          add(panelRoot,new Rectangle(0,0,100,100));  
  }
  
  /**
   * Builds the same sorted name-and-UID list as designGUI and installs it as a new model; the
   * decorator from designGUI is not applied again here.
   */
  public void refreshAutoCompleteCombo(){
	  Enumeration<ProcessEntity> enumeration = PE_Repository.getInstance().getAllPE();
	  Vector vector = new Vector();
	  
	  while (enumeration.hasMoreElements()){
		  ProcessEntity pe = enumeration.nextElement();
		  vector.add(pe.getName());
		  vector.add(pe.getUID());
	  }    
	  Collections.sort(vector);
	  DefaultComboBoxModel model = new DefaultComboBoxModel(vector);
	  selectCombo.setModel(model);
	  selectCombo.setEditable(true);
  }
  
  /**
   * Two-panel layout: BP and LC each get a left-aligned FlowLayout row holding the button and a
   * two-line text block. The rows are placed in the top and bottom halves (rectangles at y 0 and y
   * 50) of the 100 by 100 space. It writes jlbBP, which designGUI never sets.
   */
  private void designGUIOld(){
    JPanel panelBP = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panelBP.setOpaque(true);
    panelBP.setBackground(Color.white);
    browseByBP = new JButton();
    browseByBP.addActionListener(this);
    URL url = this.getClass().getResource("img/byBP_off.gif");
    browseByBP.setIcon(new ImageIcon(url));
    url = this.getClass().getResource("img/byBP_actif.gif");
    browseByBP.setSelectedIcon(new ImageIcon(url));

    browseByBP.setPreferredSize(new Dimension(browseByBP.getIcon().getIconWidth(),
        browseByBP.getIcon().getIconHeight()));

    browseByBP.setToolTipText(MsgManager.getInstance().getLabel("BusinessProcess"));
    panelBP.add(browseByBP);

    JPanel panelBPText = new JPanel(new GridLayout(2, 1));
    panelBPText.setOpaque(false);
    panelBPText.setBackground(Color.white);
    jlbTitleBP = new JLabel(MsgManager.getInstance().getLabel("Order by BusinessProcess"));
    jlbTitleBP.setFont(new Font("Arial",Font.PLAIN,12));
    panelBPText.add(jlbTitleBP);
    jlbBP = new JLabel("                    ");
    jlbBP.setFont(new Font("Arial",Font.PLAIN,12));
    panelBPText.add(jlbBP);
    panelBP.add(panelBPText);

    add(panelBP, new Rectangle(0, 0, 100, 50));
    JPanel panelLC = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panelLC.setOpaque(true);
    panelLC.setBackground(Color.white);
    browseByLC = new JButton();
    url = this.getClass().getResource("img/byLC_off.gif");
    browseByLC.addActionListener(this);
    browseByLC.setIcon(new ImageIcon(url));
    url = this.getClass().getResource("img/byLC_actif.gif");
    browseByLC.setSelectedIcon(new ImageIcon(url));
    browseByLC.setPreferredSize(new Dimension(browseByLC.getIcon().getIconWidth(),
        browseByLC.getIcon().getIconHeight()));
    browseByLC.setToolTipText(MsgManager.getInstance().getLabel("LifeCycle(s)"));
    panelLC.add(browseByLC);

    JPanel panelLCText = new JPanel(new GridLayout(2, 1));
    panelLCText.setOpaque(false);
    jlbTitleLC = new JLabel(MsgManager.getInstance().getLabel("Order by LifeCycle"));
    jlbTitleLC.setFont(new Font("Arial",Font.PLAIN,12));
    panelLCText.add(jlbTitleLC);
    jlbLC = new JLabel("                    ");
    jlbLC.setFont(new Font("Arial",Font.PLAIN,12));
    panelLCText.add(jlbLC);
    panelLC.add(panelLCText);

    add(panelLC, new Rectangle(0, 50, 100, 50));
  }


  /**
   * The three checks are independent, so only the branch for the button that fired acts. For
   * Select, the chosen or typed text is compared with every entity's UID and name, and a
   * ProcessBrowserEvent carrying that PE_ID goes to GUIManager for each match. No match sends
   * nothing, and two matches send two events.
   */
  public void actionPerformed(ActionEvent e) {
    if(e.getSource().equals(browseByBP)){
      GUIManager.getInstance().browserByBP();
    }
    if(e.getSource().equals(browseByLC)){
      GUIManager.getInstance().browseByLC();
    }
    if (e.getSource().equals(selectProcess)){
    	String selected = (String)selectCombo.getSelectedItem();
    	
    	Enumeration<ProcessEntity> enumeration = PE_Repository.getInstance().getAllPE();
    	while (enumeration.hasMoreElements()) {
    		ProcessEntity pe = enumeration.nextElement();
    		if (selected.equals(pe.getUID()) || selected.equals(pe.getName())){
    			/*New Event to signal to the stepTree the Selected Process*/
    			ProcessBrowserEvent event = new ProcessBrowserEvent(this,pe.getPE_ID());
    			GUIManager.getInstance().processSelected(event);
    		}
    		
    	}
    }
  }

  /**
   * The first call creates the panel, which also registers it with GUIManager; later calls return
   * the same object.
   */
  public static LifeCycleChoicePanel getInstance(){
    if(instance== null){
      instance = new LifeCycleChoicePanel();

    }
    return instance;
  }

  /**
   * Exactly one of the two buttons ends up selected: true selects the BP button and false the LC
   * button.
   */
  public void selectSensButtons(boolean isByProcess) {
    browseByBP.setSelected(isByProcess);
    browseByLC.setSelected(!isByProcess);
  }

  /**
   * Expects an enumeration whose first element is a ProcessEntity and whose second is an
   * Enumeration of ProcessEntity, and consumes both. Only the inner enumeration reaches the label.
   * With more than one child, their short names, each followed by a comma, are shown, so children
   * A and B give "A,B,". With zero or one child, the full name is shown after a leading space and
   * then trimmed. A shorter enumeration makes nextElement throw NoSuchElementException.
   */
  public void setTitles(Enumeration e) {
    ProcessEntity pe = (ProcessEntity)e.nextElement();
    String sBuf = pe.getName();
    if (pe.getName().length() > 50) {
      sBuf = pe.getShortName();
    }
    StringBuffer sName = new StringBuffer();
    StringBuffer sShortname = new StringBuffer();
    sName.append(" ");
    int count = 0;
    for (Enumeration en = ( (Enumeration) e.nextElement()); en.hasMoreElements(); ) {
      pe = (ProcessEntity) en.nextElement();
      sName.append(pe.getName());
      sShortname.append(pe.getShortName());
      sShortname.append(",");
      count++;
    }
    if (count > 1) {
      jlbLC.setText(sShortname.toString().trim());
    }
    else {
      jlbLC.setText(sName.toString().trim());
    }

  }
  /**
   * These listener callbacks are empty, so only processSelected changes this panel.
   */
  public void attributeSelected(ProcessBrowserEvent event) {
  }

  public void itemSelected(ProcessBrowserEvent event) {
  }

  /**processSelected
   *
   * @param event ProcessBrowserEvent
   */
  public void processSelected(ProcessBrowserEvent event) {
    // Both buttons are re-enabled first so a previous selection's state does not carry over. Then
    // type 3 disables BP, type 2 disables LC, and any other type leaves both enabled.
    browseByLC.setEnabled(true);
    browseByBP.setEnabled(true);

    int id = event.getProcessID();

    ProcessEntity pe = DataManager.getInstance().getProcessEntity(id);
    if (pe.getType() == 3){
      browseByBP.setEnabled(false);
    }
    if (pe.getType() == 2){
      browseByLC.setEnabled(false);
    }
    // The selected icons follow GUIManager's current browse mode, not the button that was clicked.
    selectSensButtons(GUIManager.getInstance().isBrowseByProcess());
  }

  public void navigateByBP() {
  }

  public void navigateByLC() {
  }






}
