/*
 * Empty class with no fields or methods.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.text;

public class TextStickerStub {
}
