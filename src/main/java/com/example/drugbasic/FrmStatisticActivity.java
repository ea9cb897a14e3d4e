package com.example.drugbasic;

import androidx.appcompat.app.AppCompatActivity;

public class FrmStatisticActivity extends AppCompatActivity {
}
