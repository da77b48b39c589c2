package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.CoinLabel;
import com.melvevio.games.superplatformer.LevelGrid;

/**
 * Stage selection screen; mode goes to the grid and decides where both back actions lead.
 */
public class StageSelectDialog extends BaseScreen {

    /**
     * BackClickListener reads this too, so 0 versus any other value must mean the same in both
     * back paths.
     */
    public int mode;

    private CoinLabel coinCounter;
    private LevelGrid stageGrid;

    public StageSelectDialog(int mode){
        this.mode = mode;

        // NinePatch keeps the 2-pixel border on each side at its size while the middle stretches.
        NinePatch bg = new NinePatch(Assets.atlas.a("bg_home"),2,2,2,2);
        Image bgImg = new Image(bg);
        addBackground(bgImg,true,false);
        addActor(bgImg);


        /*
        -----right pane------
         */

        Group rightPane = new Group();

        Image windowRight = new Image(Assets.atlas.a("dialog_uRight"));
        rightPane.b(windowRight);

        rightPane.d(545,windowRight.o());
        rightPane.a(getWidth()-rightPane.n(),50);

        coinCounter = new CoinLabel();
        coinCounter.a(15,0);

        rightPane.b(coinCounter);

        addActor(rightPane);

        /*
        -----left pane------
         */
        Group leftPane = new Group();

        Image windowLeft = new Image(Assets.atlas.a("dialog_uLeft"));
        leftPane.b(windowLeft);

        leftPane.d(windowLeft.n(),windowLeft.o());
        leftPane.a(0,50);


        // The grid gets the same mode that routes the back key and back button.
        stageGrid = new LevelGrid(mode);
        stageGrid.a(0,0);
        stageGrid.a(new StageSelectListener(this));

        leftPane.b(stageGrid);


        addActor(leftPane);

        /*
        -----back-------
         */
        ImageButton btnBack = new ImageButton(
                new TextureRegionDrawable(Assets.atlas.a("btn_mBack")),
                new TextureRegionDrawable(Assets.atlas.a("btn_mBack"))
        );

        btnBack.a(getWidth()-btnBack.n()-30, 0);
        btnBack.a(new BackClickListener(this));
        addActor(btnBack);
    }

    @Override
    public boolean keyUp(int keyCode) {
        // Key 131 and the Android BACK key act like the back button: mode 0 returns to screen 2,
        // any other value to screen 3, as in BackClickListener.
        if(keyCode ==131|| keyCode == Input.Keys.BACK) {
            if(mode == 0)
                changeScreen(2);
            else changeScreen(3);

            Assets.soundManager.playSound("click");
            // Returning true consumes the key; all other keys fall through to BaseScreen.
            return true;
        }
        else
            return super.keyUp(keyCode);
    }
}
