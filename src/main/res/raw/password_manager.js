// Run in http(s) pages while saving passwords is on (PasswordScriptInjector): after the user has
// interacted with the page, fills the login forms with the credentials saved for the page's
// origin, and hands a submitted login (user name, password, form action) to the app
// (PasswordAPI.saveCredential). The PARAM_ names are replaced before the script runs.
(function() {
  var credentials = JSON.parse("PARAM_CREDENTIALS");
  var interacted = false;
  function passwordField(form) {
    for (var i = 0; i < form.elements.length; i++) {
      if (form.elements[i].type === 'password') {
        return form.elements[i];
      }
    }
    return null;
  }
  function userField(form, password) {
    var user = null;
    for (var i = 0; i < form.elements.length && form.elements[i] !== password; i++) {
      var type = form.elements[i].type;
      if (type === 'text' || type === 'email' || type === 'tel') {
        user = form.elements[i];
      }
    }
    return user;
  }
  function fill() {
    for (var r = 0; r < credentials.length; r++) {
      for (var name in credentials[r]) {
        var fields = document.getElementsByName(name);
        for (var f = 0; f < fields.length; f++) {
          if (!fields[f].value) {
            fields[f].value = credentials[r][name];
          }
        }
      }
    }
  }
  window['PARAM_USER_INTERACTION_CB'] = function(token) {
    if (token === 'PARAM_JAVA_TO_JS_TOKEN' && !interacted) {
      interacted = true;
      fill();
    }
  };
  window['PARAM_PAGE_LOAD_STARTED_CB'] = function(token) {
    if (token === 'PARAM_JAVA_TO_JS_TOKEN') {
      interacted = false;
    }
  };
  document.addEventListener('submit', function(event) {
    var form = event.target;
    var password = passwordField(form);
    if (password && password.value) {
      var user = userField(form, password);
      PasswordAPI.saveCredential('PARAM_JS_TO_JAVA_TOKEN', user ? user.value : '', password.value,
          form.action || location.href);
    }
  }, true);
})();
