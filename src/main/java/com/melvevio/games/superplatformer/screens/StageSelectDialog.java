/*
 * Builds the stage-select screen over a stretched background: a right pane showing the saved cash
 * in a counter, a left pane holding a stage grid built for the given mode, and a back button.
 * Events from the grid go to StageSelectListener, which changes screen, and the last selected
 * stage can be read through getSelectedStage. The public mode value decides where the back button
 * and the Escape or BACK key lead.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.hud.CounterLabel;
import com.melvevio.games.superplatformer.LevelGrid;

public class StageSelectDialog extends BaseScreen {

    /**
     * Read by BackClickListener and keyUp when leaving, and passed to LevelGrid. Since the field
     * is public, changing it later alters only where back leads, not the grid already built.
     */
    public int mode;

    /**
     * Given the saved cash once, when the screen is built.
     */
    private CounterLabel coinCounter;
    private LevelGrid stageGrid;

    public StageSelectDialog(int mode){
        this.mode = mode;

        NinePatch bg = new NinePatch(Assets.atlas.findRegion("bg_home"),2,2,2,2);
        Image bgImg = new Image(bg);
        setBackground(bgImg,true,false);
        addActor(bgImg);


        /*
        -----right pane------
         */

        Group rightPane = new Group();

        Image windowRight = new Image(Assets.atlas.findRegion("dialog_uRight"));
        rightPane.addActor(windowRight);

        // The right pane is 545 wide and right-aligned, 50 units above the bottom, with the
        // counter at (15, 0) inside it.
        rightPane.setSize(545,windowRight.getHeight());
        rightPane.setPosition(getWidth()-rightPane.getWidth(),50);

        coinCounter = new CounterLabel();
        coinCounter.setValue(Assets.saveData.getCash());
        coinCounter.setPosition(15,0);

        rightPane.addActor(coinCounter);

        addActor(rightPane);

        /*
        -----left pane------
         */
        Group leftPane = new Group();

        Image windowLeft = new Image(Assets.atlas.findRegion("dialog_uLeft"));
        leftPane.addActor(windowLeft);

        // The left pane takes the full size of its window image and sits at x 0, 50 units up.
        leftPane.setSize(windowLeft.getWidth(),windowLeft.getHeight());
        leftPane.setPosition(0,50);


        stageGrid = new LevelGrid(mode);
        stageGrid.setPosition(0,0);
        // Grid events go to StageSelectListener, which acts only on type 1.
        stageGrid.addListener(new StageSelectListener(this));

        leftPane.addActor(stageGrid);


        addActor(leftPane);

        /*
        -----back-------
         */
        ImageButton btnBack = new ImageButton(
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")),
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack"))
        );

        btnBack.setPosition(getWidth()-btnBack.getWidth()-30, 0);
        btnBack.addListener(new BackClickListener(this));
        addActor(btnBack);
    }

    /**
     * The stage last picked in the grid.
     */
    public int getSelectedStage(){
        return stageGrid.getSelected();
    }

    @Override
    public boolean keyUp(int keyCode) {
        // Escape and the Android BACK key act like the back button: mode 0 returns to screen 2,
        // any other value to screen 3, as in BackClickListener.
        if(keyCode ==Input.Keys.ESCAPE|| keyCode == Input.Keys.BACK) {
            if(mode == 0)
                changeScreen(2);
            else changeScreen(3);

            Assets.soundManager.playSound("click");
            return true;
        }
        else
            return super.keyUp(keyCode);
    }
}
