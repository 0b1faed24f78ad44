package com.welvevia.gui.button;

public class MutexButtonPanel extends ButtonPanel{

    private boolean unlockButtonSelection = false;
    /**
     * Empty names are ignored. A click on the selected button is ignored unless
     * setUnlockButtonSelection(true) was called, and the flag is cleared after one use.
     */
    protected void buttonClicked(Object b) {
       String newButtonName = (String) buttonPanelMapping.get(b);
          if (newButtonName != null) {
             if (newButtonName.length() > 0){
                //Check this button is not already selected
                if (this.getSelectedButton() == null || !this.getSelectedButton().equals(newButtonName) || unlockButtonSelection){
                   unlockButtonSelection = false;
                   super.clearSelection(); //so only one button selected at a time.
                   super.selectButton(newButtonName);
             }
          }
       }
    }

	/**
	 * @return the name of the first selected button, or an empty string if none is selected
	 */
	public String getSelectedButton(){
		String button = "";
		String[] buttons = super.getSelectedButtons();
		if(buttons.length > 0 ){
			button = buttons[0];
		}
		return button;
	}
	
	public void selectButton(String buttonName) {
	    WelveviaButton button = (WelveviaButton) labelToButtonMap.get(buttonName);
	    // Clearing first fires BUTTON_DESELECTED for the previous button before BUTTON_SELECTED
	    // for the new one.
	    if (button != null) {
	        //need to clear the existing selection
            super.clearSelection();
	        super.selectButton(button);
	    }
	}
	
	public void setUnlockButtonSelection(boolean b){
	    unlockButtonSelection = b;
	}
}
