/*
 * Unlike the library's picker, which lets the user choose a country, the code is fixed at +48, and
 * isValid only checks for nine digits after it.
 */
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the country code picker library, which no registry here serves: a label showing the
 * country code (Poland, +48), joined to the phone field that holds the national number. Only the
 * members the app calls.
 */
public class CountryCodePicker extends AppCompatTextView {
  private static final String COUNTRY_CODE = "+48";
  private static final int NATIONAL_NUMBER_LENGTH = 9;

  private EditText phoneNumberTextView;

  public CountryCodePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText(COUNTRY_CODE);
  }

  public void registerPhoneNumberTextView(EditText phoneNumberTextView) {
    this.phoneNumberTextView = phoneNumberTextView;
  }

  /** The country code followed by the digits of the phone field. */
  public String getNumber() {
    String digits = phoneNumberTextView == null ? "" : phoneNumberTextView.getText().toString();
    return COUNTRY_CODE + digits.replaceAll("[^0-9]", "");
  }

  public String getFullNumber() {
    return getNumber();
  }

  /** Puts the national part of a full number (with or without the country code) in the phone field. */
  public void setFullNumber(String fullNumber) {
    String number = fullNumber.replaceAll("[^0-9+]", "");
    if (number.startsWith(COUNTRY_CODE)) {
      number = number.substring(COUNTRY_CODE.length());
    }
    if (phoneNumberTextView != null) {
      phoneNumberTextView.setText(number);
    }
  }

  public boolean isValid() {
    return getNumber().length() == COUNTRY_CODE.length() + NATIONAL_NUMBER_LENGTH;
  }
}
