package com.zalvabex.zipper;

import UgameLib.GameAdapters.AppCompatActivity;

// The Personalisation screen, titled by its manifest label.
public class Personalisation extends AppCompatActivity {
}
