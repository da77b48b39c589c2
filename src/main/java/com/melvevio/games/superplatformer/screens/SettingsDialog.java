/*
 * Builds the settings screen from two panes over a stretched background. A left pane holds the
 * sound, music and vibrate switches with their labels. A right pane for game data holds a reset
 * button and an info box, and a credit button and a back button sit on the screen itself. Each
 * switch starts from the saved setting and writes changes back through its own listener. The reset
 * button opens a confirmation dialog, and the answered dialog is handed to onResetAnswered, which
 * wipes the saved progress on a Yes. Escape or Back returns to screen 2.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.ConfirmDialog;
import com.melvevio.games.superplatformer.data.SaveData;
import com.melvevio.games.superplatformer.ui.ToggleSwitch;

public class SettingsDialog extends BaseScreen {
    private Group settingsPane;
    /**
     * Kept as a field because showResetDialog centres the confirmation dialog on this pane.
     */
    private Group dataPane;

    public SettingsDialog(){
        // The nine-patch keeps a 2-pixel border fixed on each side and stretches only the middle,
        // so bg_home can fill the whole screen without distorting its edges.
        NinePatch bg = new NinePatch(Assets.atlas.findRegion("bg_home"),2,2,2,2);
        Image bgImg = new Image(bg);
        setBackground(bgImg,true,false);
        addActor(bgImg);


        //Settings pane
        settingsPane = new Group();

        Image imgSettingWindow = new Image(Assets.atlas
                .findRegion("dialog_uLeft"));
        imgSettingWindow.setPosition(0,0);

        // The pane is 10 units narrower than its window image, which moves the centre used to
        // place the switches 5 units to the left.
        settingsPane.setSize(imgSettingWindow.getWidth()-10,imgSettingWindow.getHeight());
        settingsPane.setPosition(0,50);
        settingsPane.addActor(imgSettingWindow);
        addActor(settingsPane);

        //SETTING TEXT
        final Label.LabelStyle txtStyleHeader = new Label.LabelStyle();
        txtStyleHeader.font = Assets.headerFont;
        txtStyleHeader.fontColor = new Color(1431655935);

        final Label.LabelStyle txtStyleDisabled = new Label.LabelStyle();
        txtStyleDisabled.font = Assets.font;
        txtStyleDisabled.fontColor = new Color(572662527);

        final Label.LabelStyle txtStyle = new Label.LabelStyle();
        txtStyle.font = Assets.font;
        txtStyle.fontColor = new Color(-1);



        Label txtSetting = new Label("Setting",txtStyleHeader);
        txtSetting.setFontScale(1);

        txtSetting.setX(25);
        // Keeps the title 25 units in from the left and 25 below the pane's top edge.
        txtSetting.setY(settingsPane.getHeight()-txtSetting.getHeight()-25);
        settingsPane.addActor(txtSetting);



        //TOGGLE BUTTON

        ToggleSwitch btnSound = new ToggleSwitch(
                new Image(Assets.atlas.findRegion("btn_dSound_on")),
                new Image(Assets.atlas.findRegion("btn_dSound_off"))
        );
        // getX and getY with Align.center give the pane's centre in the screen's coordinates: x =
        // paneWidth/2 because the pane sits at x 0, and y = 50 + paneHeight/2. The switch then
        // sits 40 to the right of that x, with its middle 40 above that y.
        btnSound.setX(settingsPane.getX(Align.center)+40);
        btnSound.setY(settingsPane.getY(Align.center)-btnSound.getHeight()/2+40);
        // All three pass the negated setting, so checked shows the off picture, and their
        // listeners read type 1 as off; change both sides together.
        btnSound.setChecked(Assets.saveData.isSoundOff());
        settingsPane.addActor(btnSound);
        btnSound.addListener(new SoundToggleListener(this));

        ToggleSwitch btnMusic = new ToggleSwitch(
                new Image(Assets.atlas.findRegion("btn_dMusic_on")),
                new Image(Assets.atlas.findRegion("btn_dMusic_off"))
        );
        btnMusic.setX(settingsPane.getX(Align.center)+40);
        // Music sits 10 units under the sound switch and vibrate 10 under music, so the three
        // stack downward with even gaps whatever their heights.
        btnMusic.setY(btnSound.getY()-btnMusic.getHeight()-10);
        btnMusic.setChecked(Assets.saveData.isMusicOff());
        settingsPane.addActor(btnMusic);
        btnMusic.addListener(new MusicToggleListener(this));

        ToggleSwitch btnVibrate = new ToggleSwitch(
                new Image(Assets.atlas.findRegion("btn_dVibrate_on")),
                new Image(Assets.atlas.findRegion("btn_dVibrate_off"))
        );
        btnVibrate.setX(settingsPane.getX(Align.center)+40);
        btnVibrate.setY(btnMusic.getY()-btnVibrate.getHeight()-10);
        btnVibrate.setChecked(!Assets.saveData.isVibration());
        settingsPane.addActor(btnVibrate);
        btnVibrate.addListener(new VibrateToggleListener(this));

        // Same font and colour as the header style, kept as a separate style object.
        final Label.LabelStyle txtStyle2 = new Label.LabelStyle();
        txtStyle2.font = Assets.headerFont;
        txtStyle2.fontColor = new Color(1431655935);

        Label txtSound = new Label("Sound",txtStyle2);

        txtSound.setFontScale(0.8f);


        // Each label starts a fixed distance left of its switch: 125 for Sound and Music, 150 for
        // Vibrate.
        txtSound.setX(btnSound.getX()-125);

        // Centres the label on the switch's middle, then lifts it 5 units.
        txtSound.setY(btnSound.getY(Align.center)-txtSound.getHeight()/2+5);
        settingsPane.addActor(txtSound);

        Label txtMusic = new Label("Music",txtStyle2);

        txtMusic.setFontScale(0.8f);

        txtMusic.setX(btnMusic.getX()-125);
        txtMusic.setY(btnMusic.getY(Align.center)-txtMusic.getHeight()/2+5);
        settingsPane.addActor(txtMusic);

        Label txtVibrate = new Label("Vibrate",txtStyle2);

        txtVibrate.setFontScale(0.8f);

        txtVibrate.setX(btnVibrate.getX()-150);
        txtVibrate.setY(btnVibrate.getY(Align.center)-txtVibrate.getHeight()/2+5);

        settingsPane.addActor(txtVibrate);


        //-----------Data pane------------------------------/

        dataPane = new Group();


        Image imgWindowRight = new Image(Assets.atlas
                .findRegion("dialog_uRight"));
        imgWindowRight.setPosition(0,0);

        // Fixed 545-unit width, which the next line right-aligns against the screen edge; the
        // height comes from the window image.
        dataPane.setSize(545,imgWindowRight.getHeight());
        dataPane.setPosition(getWidth()-dataPane.getWidth(),50);

        dataPane.addActor(imgWindowRight);
        addActor(dataPane);

        //HEADER GAME DATA
        Label textGameData = new Label("Game Data",txtStyleHeader);
        textGameData.setFontScale(1);

        textGameData.setX(35);
        // The title sits 35 in from the left and 25 below the top of the data pane.
        textGameData.setY(dataPane.getHeight()-textGameData.getHeight()-25);
        dataPane.addActor(textGameData);

        ImageButton btnReset = new ImageButton(
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_dReset")),
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_dReset"))
        );
        // Centred across the 545-wide pane and placed 100 units below its top, so x = 272.5 -
        // buttonWidth/2.
        btnReset.setPosition(dataPane.getWidth()/2-btnReset.getWidth()/2,dataPane.getHeight()-btnReset.getHeight()-100);
        btnReset.addListener(new ResetClickListener(this)); //reset
        dataPane.addActor(btnReset);

        ImageButton btnCredit = new ImageButton(
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_mCredit")),
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_mCredit"))
        );
        // The credit button is added to the screen, not to dataPane, so this x right-aligns it to
        // the screen. Its y reuses btnReset's y, which is measured inside dataPane, plus 50.
        btnCredit.setX(getWidth()-btnCredit.getWidth());

        btnCredit.setY(btnReset.getY()+50);
        btnCredit.addListener(new CreditClickListener(this));
        addActor(btnCredit);

        Image descBox = new Image(Assets.atlas
               .findRegion("hero_item_descbg"));
        // Centred in the pane, 20 units under the reset button.
        descBox.setPosition(dataPane.getWidth()/2-descBox.getWidth()/2,btnReset.getY()-descBox.getHeight()-20);
        dataPane.addActor(descBox);

        Label info0 = new Label("Storm Ninja v 1.1 by Example Games", txtStyle);
        info0.setX(descBox.getX()+15);
        // First info line sits 15 in from the box's left edge and 10 below its top; the second
        // line follows 5 below it at three-quarter size.
        info0.setY(descBox.getTop()-info0.getHeight()-10);

        dataPane.addActor(info0);

        Label info1 = new Label("If you like it, please support us by rating it .",txtStyle);
        info1.setFontScale(0.75f);
        info1.setX(descBox.getX()+15);
        info1.setY(info0.getY()-info1.getHeight()-5);
        dataPane.addActor(info1);


        //back button

        ImageButton btnBack = new ImageButton(
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")),
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack"))
        );

        // Placed 30 units from the right edge, on the bottom of the screen.
        btnBack.setPosition(getWidth()-btnBack.getWidth()-30,0);
        btnBack.addListener(new SettingsBackListener (this) );
        addActor(btnBack);
    }

    /**
     * Each call adds a new ConfirmDialog; its events go to a ConfirmDialogListener bound to this
     * screen.
     */
    final void showResetDialog(){

        // The x centres the dialog on dataPane's centre in screen coordinates, shifted 5 units
        // right; the y is fixed at 200.
        ConfirmDialog confirm = new ConfirmDialog();
        confirm.setPosition(
                dataPane.getX(Align.center)-confirm.getWidth()/2+5,
                200
        );
        confirm.addListener(new ConfirmDialogListener(this));
        addActor(confirm);
    }

    /**
     * Called with the reset dialog once it is answered: a Yes puts every saved value of the game's
     * progress back to its first-start value. The sound, music, vibrate and input settings stay.
     */
    public void onResetAnswered(Actor dialog){
        // Any answer but a confirmed one returns with nothing changed; the cast throws
        // ClassCastException if the actor passed in is not a ConfirmDialog.
        if(!((ConfirmDialog) dialog).isConfirmed()) return;
        SaveData data = Assets.saveData;
        data.resetLevel();
        data.setHighestLevel(1);
        // Clears stars for levels 0 through 60 inclusive, 61 calls in all.
        for(int level = 0; level <= 60; level++) data.resetLevelStars(level);
        data.resetWeapon();
        data.setCash(0);
        data.setExperience(0);
        // Each of the three stats goes back to 5, and the free points go back to 0.
        data.setStat("vit", 5);
        data.setStat("str", 5);
        data.setStat("agi", 5);
        data.setStat("point", 0);
        // Skills numbered 1 to 4 each go back to level 1.
        for(int num = 1; num <= 4; num++) data.setSkillLevel(num, 1);
        data.setFirstTime(false);
        data.setInfoBoxLevel(0);
    }

    @Override
    public boolean keyUp(int keyCode) {
        // Escape and BACK both lead to screen 2, and returning true reports the key as handled;
        // every other key falls through to the base screen's handling.
        if(keyCode ==Input.Keys.ESCAPE|| keyCode == Input.Keys.BACK) {
            changeScreen(2);
            Assets.soundManager.playSound("click");
            return true;
        }
        else
            return super.keyUp(keyCode);
    }
}
