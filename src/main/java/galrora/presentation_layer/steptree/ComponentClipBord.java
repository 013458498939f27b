/*
 * Shows process entities as one horizontal row of tiles. The constructor fills a list model with
 * four integer IDs, and the private renderer looks up each ID through DataManager. It paints the
 * entity's name, plus its PE_ID when the launcher reports scaffolding mode, in a bordered
 * MultiTextPane with a UID-and-name tooltip.
 */
package galrora.presentation_layer.steptree;

import galrora.Launcher;
import galrora.business.ProcessEntity;
import galrora.data_layer.DataManager;

import border.ShadowBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import widget.MultiTextPane;

public class ComponentClipBord extends JList {
  public ComponentClipBord() {
    super();
    // Vertical wrap with one visible row puts the cells side by side: with four entries and a row
    // count of 1, each column holds a single cell, which gives four tiles in a row.
    setLayoutOrientation(JList.VERTICAL_WRAP);
    setVisibleRowCount(1);
    setCellRenderer(new ComponentCellRenderer());
    DefaultListModel listModel = new DefaultListModel();
    
    // The renderer casts each element to Integer and uses it as a process entity ID, so only
    // Integer values may be added to this model.
    listModel.addElement(1);
    listModel.addElement(2);
    listModel.addElement(3);
    listModel.addElement(4);

    setModel(listModel);
  }
  /**
   * One pane instance is returned for every cell, so each call resets text, font, margins, size,
   * border and tooltip rather than keeping the previous cell's values.
   */
  private class ComponentCellRenderer extends MultiTextPane implements ListCellRenderer {
 

    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
      setBackground(Color.white);
      
      ProcessEntity pe = DataManager.getInstance().getProcessEntity((Integer)value);
      String processName = pe.getName();
      if (Launcher.getInstance().isOnScaffholding()){
       processName += " - "+pe.getPE_ID();
      }
      setMultiText(processName);
      setOpaque(true);
      setFont(new Font("Arial Narrow",Font.PLAIN,11));
      setProportionnalMargeLeft(10.0);
      setProportionnalMargeSup(10.0);
      setHorizontalAlignment(1);
      setVerticalAlignment(4);
      setPreferredSize(new Dimension(120,72));
      setTextAlignment(1);
      
      setBorder(new CompoundBorder(new ShadowBorder(), new LineBorder(Color.black)));

      String hierarchie = pe.getUID();

      setToolTipText(
        "<html><body bgcolor=yellow><font size=4>"+
        hierarchie + " - " + pe.getName() + 
        "</font>" +
        "</body></html>");

      return this;
    }
  }
}
