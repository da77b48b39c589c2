package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.ConfirmDialog;
import com.melvevio.games.superplatformer.ToggleButton;

/**
 * Settings screen with sound, music and vibrate toggles on one pane and reset, credit and info on
 * the other.
 */
public class SettingsDialog extends BaseScreen {
    private Group settingsPane;
    private Group dataPane;

    public SettingsDialog(){
        // Same 2-pixel nine-patch background as the stage select screen.
        NinePatch bg = new NinePatch(Assets.atlas.a("bg_home"),2,2,2,2);
        Image bgImg = new Image(bg);
        addBackground(bgImg,true,false);
        addActor(bgImg);


        //Settings pane
        settingsPane = new Group();

        Image imgSettingWindow = new Image(Assets.atlas
                .a("dialog_uLeft"));
        imgSettingWindow.a(0,0);

        // settingsPane is set up here, before the header and the toggle buttons are placed from
        // its values.
        settingsPane.d(imgSettingWindow.n()-10,imgSettingWindow.o());
        settingsPane.a(0,50);
        settingsPane.b(imgSettingWindow);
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
        txtSetting.j(1);

        txtSetting.b(25);
        // Reads settingsPane back, so it depends on the call above having run first.
        txtSetting.c(settingsPane.o()-txtSetting.o()-25);
        settingsPane.b(txtSetting);



        //TOGGLE BUTTON

        ToggleButton btnSound = new ToggleButton(
                new Image(Assets.atlas.a("btn_dSound_on")),
                new Image(Assets.atlas.a("btn_dSound_off"))
        );
        btnSound.b(settingsPane.l()+40);
        // The music and vibrate buttons are placed from this one, so it must be positioned first.
        btnSound.c(settingsPane.m()-btnSound.o()/2+40);
        // Sound and music pass the negated setting while vibrate passes it plain, and their
        // listeners map types 1 and 2 the opposite way round too; change both sides together.
        btnSound.c(!Assets.settings.isSoundOn());
        settingsPane.b(btnSound);
        btnSound.a(new SoundToggleListener(this));

        ToggleButton btnMusic = new ToggleButton(
                new Image(Assets.atlas.a("btn_dMusic_on")),
                new Image(Assets.atlas.a("btn_dMusic_off"))
        );
        btnMusic.b(settingsPane.l()+40);
        // Placed from btnSound, and btnVibrate is placed from this one in turn, so keep this
        // order.
        btnMusic.c(btnSound.k()-btnMusic.o()-10);
        btnMusic.c(!Assets.settings.isMusicOn());
        settingsPane.b(btnMusic);
        btnMusic.a(new MusicToggleListener(this));

        ToggleButton btnVibrate = new ToggleButton(
                new Image(Assets.atlas.a("btn_dVibrate_on")),
                new Image(Assets.atlas.a("btn_dVibrate_off"))
        );
        btnVibrate.b(settingsPane.l()+40);
        btnVibrate.c(btnMusic.k()-btnVibrate.o()-10);
        btnVibrate.c(Assets.settings.isVibrateOn());
        settingsPane.b(btnVibrate);
        btnVibrate.a(new VibrateToggleListener(this));

        final Label.LabelStyle txtStyle2 = new Label.LabelStyle();
        txtStyle2.font = Assets.headerFont;
        txtStyle2.fontColor = new Color(1431655935);

        Label txtSound = new Label("Sound",txtStyle2);

        txtSound.j(0.8f);


        // Each label is positioned from its button, so every button must be placed before its
        // label.
        txtSound.b(btnSound.j()-125);

        txtSound.c(btnSound.m()-txtSound.o()/2+5);
        settingsPane.b(txtSound);

        Label txtMusic = new Label("Music",txtStyle2);

        txtMusic.j(0.8f);

        txtMusic.b(btnMusic.j()-125);
        txtMusic.c(btnMusic.m()-txtMusic.o()/2+5);
        settingsPane.b(txtMusic);

        Label txtVibrate = new Label("Vibrate",txtStyle2);

        txtVibrate.j(0.8f);

        txtVibrate.b(btnVibrate.j()-150);
        txtVibrate.c(btnVibrate.m()-txtVibrate.o()/2+5);

        settingsPane.b(txtVibrate);


        //-----------Data pane------------------------------/

        dataPane = new Group();


        Image imgWindowRight = new Image(Assets.atlas
                .a("dialog_uRight"));
        imgWindowRight.a(0,0);

        dataPane.d(545,imgWindowRight.o());
        dataPane.a(getWidth()-dataPane.n(),50);

        dataPane.b(imgWindowRight);
        addActor(dataPane);

        //HEADER GAME DATA
        Label textGameData = new Label("Game Data",txtStyleHeader);
        textGameData.j(1);

        textGameData.b(35);
        textGameData.c(dataPane.o()-textGameData.o()-25);
        dataPane.b(textGameData);

        ImageButton btnReset = new ImageButton(
                new TextureRegionDrawable(Assets.atlas.a("btn_dReset")),
                new TextureRegionDrawable(Assets.atlas.a("btn_dReset"))
        );
        // btnCredit and descBox are both positioned from btnReset, so it must be placed before
        // them.
        btnReset.a(dataPane.n()/2-btnReset.n()/2,dataPane.o()-btnReset.o()-100);
        btnReset.a(new ResetClickListener(this)); //reset
        dataPane.b(btnReset);

        ImageButton btnCredit = new ImageButton(
                new TextureRegionDrawable(Assets.atlas.a("btn_mCredit")),
                new TextureRegionDrawable(Assets.atlas.a("btn_mCredit"))
        );
        btnCredit.b(getWidth()-btnCredit.n());

        btnCredit.c(btnReset.k()+50);
        btnCredit.a(new CreditClickListener(this));
        addActor(btnCredit);

        Image descBox = new Image(Assets.atlas
               .a("hero_item_descbg"));
        descBox.a(dataPane.n()/2-descBox.n()/2,btnReset.k()-descBox.o()-20);
        dataPane.b(descBox);

        Label info0 = new Label("Storm Ninja v 1.1 by Example Games", txtStyle);
        info0.b(descBox.j()+15);
        // info1 is placed from info0, so info0 has to be positioned first.
        info0.c(descBox.p()-info0.o()-10);

        dataPane.b(info0);

        Label info1 = new Label("If you like it, please support us by rating it .",txtStyle);
        info1.j(0.75f);
        info1.b(descBox.j()+15);
        info1.c(info0.k()-info1.o()-5);
        dataPane.b(info1);


        //back button

        ImageButton btnBack = new ImageButton(
                new TextureRegionDrawable(Assets.atlas.a("btn_mBack")),
                new TextureRegionDrawable(Assets.atlas.a("btn_mBack"))
        );

        btnBack.a(getWidth()-btnBack.n()-30,0);
        btnBack.a(new ChangeScreenListener (this) );
        addActor(btnBack);
    }

    /**
     * Each call adds a new ConfirmDialog; its events go to a ScreenEventListener bound to this
     * screen.
     */
    final void showResetDialog(){

        ConfirmDialog confirm = new ConfirmDialog();
        confirm.a(
                dataPane.l()-confirm.n()/2+5,
                200
        );
        confirm.a(new ScreenEventListener(this));
        addActor(confirm);
    }

    @Override
    public boolean keyUp(int keyCode) {
        if(keyCode ==131|| keyCode == Input.Keys.BACK) {
            // Unlike the stage select screen, back always goes to screen 2 here, since there is no
            // mode.
            changeScreen(2);
            Assets.soundManager.playSound("click");
            // Consumes the key so BaseScreen does not handle it as well.
            return true;
        }
        else
            return super.keyUp(keyCode);
    }
}
