/*
 * Lets Moxy manage the fragment's single presenter. It declares one field with tag quiz_presenter
 * and type QuizPresenter, creates a new QuizPresenter when none exists for that tag, and assigns
 * it to the fragment's presenter field.
 */
package ua.gardarix.quizzen.quiz.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ua.gardarix.quizzen.quiz.QuizPresenter;

public class QuizFragment$$PresentersBinder extends moxy.PresenterBinder<QuizFragment> {
  @Override
  public List<PresenterField<? super QuizFragment>> getPresenterFields() {
    ArrayList<PresenterField<? super QuizFragment>> result = new ArrayList<PresenterField<? super QuizFragment>>(1);
    result.add(new PresenterBinder());
    return result;
  }

  public class PresenterBinder extends PresenterField<QuizFragment> {
    public PresenterBinder() {
      super(QuizPresenter.TAG, null, QuizPresenter.class);
    }

    @Override
    public void bind(QuizFragment target, MvpPresenter presenter) {
      // Direct assignment works because presenter is not private in QuizFragment.
      target.presenter = (QuizPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(QuizFragment delegated) {
      return new QuizPresenter();
    }
  }
}
