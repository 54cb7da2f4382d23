package com.zalvabex.zipper;

import UgameLib.GameAdapters.AppCompatActivity;

// The General settings screen, titled by its manifest label.
public class GeneralSetting extends AppCompatActivity {
}
