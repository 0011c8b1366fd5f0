package com.lanviren.taxi.design.customviews.textfield

import android.content.Context
import android.util.AttributeSet
import app.textfield.BaseTextField

/**
 * The design text field as layouts place it: a [BaseTextField] with its label, input and
 * assistive text, styled from the layout's attributes.
 */
class ContextTextField(context: Context, attrs: AttributeSet) : BaseTextField(context, attrs)
